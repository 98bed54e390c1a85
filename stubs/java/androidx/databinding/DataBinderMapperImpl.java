// Stand-in for the app-level mapper that the data-binding compiler writes into androidx.databinding:
// it starts from the app package's mapper, which names every module's mapper. While that mapper
// is not in the build, the module mappers it names are added one by one (those in the build).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String APP_MAPPER = "com.videogo.DataBinderMapperImpl";
    private static final String[] MODULE_MAPPERS = {
            "com.oblatix.faceengine.DataBinderMapperImpl",
            "com.oblatix.library.view.DataBinderMapperImpl",
            "com.oblatix.xrouter.DataBinderMapperImpl",
            "com.evvazo.multiitem.DataBinderMapperImpl",
            "com.sothree.slidinguppanel.library.DataBinderMapperImpl",
            "com.video.ysmp.homepageminiprogram.DataBinderMapperImpl",
            "com.videogo.ad.DataBinderMapperImpl",
            "com.videogo.add.DataBinderMapperImpl",
            "com.videogo.adsdk.DataBinderMapperImpl",
            "com.videogo.back.DataBinderMapperImpl",
            "com.videogo.baidumap.DataBinderMapperImpl",
            "com.videogo.baseplay.DataBinderMapperImpl",
            "com.videogo.bsdiff.DataBinderMapperImpl",
            "com.videogo.cateye.DataBinderMapperImpl",
            "com.videogo.cloud.data.DataBinderMapperImpl",
            "com.videogo.common.DataBinderMapperImpl",
            "com.videogo.common.util.DataBinderMapperImpl",
            "com.videogo.commonmsg.DataBinderMapperImpl",
            "com.videogo.device.DataBinderMapperImpl",
            "com.videogo.devicedetect.DataBinderMapperImpl",
            "com.videogo.devicemedia.DataBinderMapperImpl",
            "com.videogo.devicesetting.DataBinderMapperImpl",
            "com.videogo.doorlock.DataBinderMapperImpl",
            "com.videogo.flutter.DataBinderMapperImpl",
            "com.videogo.friend.DataBinderMapperImpl",
            "com.videogo.homepage.DataBinderMapperImpl",
            "com.videogo.hybrid.DataBinderMapperImpl",
            "com.videogo.live.DataBinderMapperImpl",
            "com.videogo.liveplay.DataBinderMapperImpl",
            "com.videogo.message.DataBinderMapperImpl",
            "com.videogo.mutilplay.DataBinderMapperImpl",
            "com.videogo.open.DataBinderMapperImpl",
            "com.videogo.personalinfo.DataBinderMapperImpl",
            "com.videogo.personalmanage.DataBinderMapperImpl",
            "com.videogo.play.component.DataBinderMapperImpl",
            "com.videogo.playback.DataBinderMapperImpl",
            "com.videogo.player.DataBinderMapperImpl",
            "com.videogo.playerdata.DataBinderMapperImpl",
            "com.videogo.playerrouter.DataBinderMapperImpl",
            "com.videogo.push.DataBinderMapperImpl",
            "com.videogo.pushui.DataBinderMapperImpl",
            "com.videogo.reactnative.DataBinderMapperImpl",
            "com.videogo.sharesdk.DataBinderMapperImpl",
            "com.videogo.smart.DataBinderMapperImpl",
            "com.videogo.square.DataBinderMapperImpl",
            "com.videogo.terminalmanage.DataBinderMapperImpl",
            "com.videogo.update.DataBinderMapperImpl",
            "com.videogo.user.DataBinderMapperImpl",
            "com.videogo.userdata.DataBinderMapperImpl",
            "com.videogo.valueadd.DataBinderMapperImpl",
            "com.videogo.videolock.DataBinderMapperImpl",
            "com.videogo.videoshare.DataBinderMapperImpl",
            "com.videogo.ysmp.DataBinderMapperImpl",
            "com.videogo.yssdk.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        // The generated class constructs the app mapper directly. This stub loads it by name
        // instead. Only if that fails does it add the base-adapters mapper and then each listed
        // module mapper that loads, skipping those that do not.
        if (!addMapper(APP_MAPPER)) {
            addMapper("androidx.databinding.library.baseAdapters.DataBinderMapperImpl");
            for (String mapper : MODULE_MAPPERS) {
                addMapper(mapper);
            }
        }
    }
}
