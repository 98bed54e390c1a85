/*
 * Confirm-button listener for SelectFriendActivity whose body, onAddClicked, picks one of three
 * flows from the activity's mode. In add-member mode it sends the selected friends to
 * MyFriendRepository.addGroupMember asynchronously. In group-creation mode it asks for a name in
 * an EZEditDialog and creates the group through an RxJava chain. Otherwise it checks the network
 * and submits the share. As in the sibling listeners, onClick hands a closure and join point to
 * YsUserActionInterceptor.hookOnClick.
 */
package com.videogo.friend;

import android.content.DialogInterface;
import android.view.View;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.eventbus.friendevent.AddGroupMemberEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.friend.widget.EZEditDialog;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.data.MyFriendRepository;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;
import com.videogo.util.Utils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectFriendActivity$2
  implements View.OnClickListener
{
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SelectFriendActivity activity;
  
  public SelectFriendActivity$2(SelectFriendActivity paramSelectFriendActivity)
  {
    this.activity = paramSelectFriendActivity;
  }
  
  static
  {
    Factory localFactory = new Factory("SelectFriendActivity.java", SelectFriendActivity$2.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.friend.SelectFriendActivity$2", "android.view.View", "v", "", "void"), 426);
  }
  
  // The click is routed through the user-action interceptor, which runs onAddClicked via the closure.
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      YsUserActionInterceptor localInterceptor = YsUserActionInterceptor.aspectOf();
      Object[] arrayOfObject = { this, paramView, localJoinPoint };
      localInterceptor.hookOnClick(new SelectFriendActivity$2$AjcClosure1(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public static final void onAddClicked(final SelectFriendActivity$2 paramListener, View paramView, JoinPoint paramJoinPoint)
  {
    // Mode checks are ordered: add-member mode wins over group creation, which wins over sharing.
    // Each earlier branch returns, so only one flow runs per click.
    if (SelectFriendActivity.getAddGroupMember(paramListener.activity))
    {
      // Group id and selected friends are read at click time. The outcome arrives later through
      // the AsyncListener callbacks below.
      MyFriendRepository.addGroupMember(SelectFriendActivity.getGroupId2(paramListener.activity), SelectFriendActivity.getSelectedFriendInfos(paramListener.activity)).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>()
      {
        public void onError(VideoGoNetSDKException paramAnonymousVideoGoNetSDKException)
        {
          // The base onError runs before the failure toast is shown.
          super.onError(paramAnonymousVideoGoNetSDKException);
          SelectFriendActivity.showToastSequence(paramListener.activity, "添加失败");
        }
        
        public void onResult(Boolean paramAnonymousBoolean, From paramAnonymousFrom)
        {
          // On success, shows a toast, posts AddGroupMemberEvent on the default EventBus for other
          // subscribers, and finishes the activity.
          SelectFriendActivity.showToastText(paramListener.activity, "添加成功");
          EventBus.getDefault().post(new AddGroupMemberEvent());
          paramListener.activity.finish();
        }
      });
      return;
    }
    if (SelectFriendActivity.isGroupCreate(paramListener.activity))
    {
      HikStat.onEvent(19682);
      // Confirming this name dialog creates the group. Cancelling logs 19685 and only dismisses
      // the dialog.
      new EZEditDialog.Builder(paramListener.activity).setTitle("输入群名称").setPositiveButton(R.string.confirm, R.color.c15, 0, new DialogInterface.OnClickListener()
      {
        public void onClick(final DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          HikStat.onEvent(19686);
          // doOnNext reloads the group list with a blocking remote call on the io thread. If that
          // call throws, the error is only printed and the created group is still delivered.
          MyFriendRepository.createGroup(((EZEditDialog)paramAnonymousDialogInterface).getText(), SelectFriendActivity.getSelectedFriendInfos(paramListener.activity)).rxRemote().doOnNext(new Consumer<GroupInfo>()
          {
            public void accept(GroupInfo paramAnonymous2GroupInfo)
              throws Exception
            {
              try
              {
                // Because doOnNext sits upstream of observeOn, the cache update and
                // FriendListUpdateEvent are done before the main-thread subscriber below receives
                // the group.
                List<GroupInfo> localList = (List)MyFriendRepository.getGroupInfos().remote();
                FriendInfoCache.INSTANCE.updateGroupInfoCache(localList);
                EventBus.getDefault().post(new FriendListUpdateEvent());
              }
              catch (Exception localException)
              {
                localException.printStackTrace();
              }
            }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupInfo>()
          {
            public void accept(GroupInfo paramAnonymous2GroupInfo)
              throws Exception
            {
              // Runs on the main thread because of observeOn. It closes the name dialog and the
              // wait dialog and finishes the activity before launching the group-detail screen.
              paramAnonymousDialogInterface.dismiss();
              paramListener.activity.dismissWaitDialog();
              paramListener.activity.finish();
              try
              {
                // These keys are the launch parameters passed to RNActivityUtils.startReactNaive.
                // isManager is always true on this path.
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("biz", "YXDeviceShare");
                localJSONObject.put("entry", "GroupDetail");
                localJSONObject.put("groupId", paramAnonymous2GroupInfo.getGroupId());
                localJSONObject.put("groupName", paramAnonymous2GroupInfo.getGroupName());
                localJSONObject.put("isManager", true);
                RNActivityUtils.startReactNaive(paramListener.activity, localJSONObject);
                return;
              }
              catch (Throwable localThrowable)
              {
                // A JSON or launch failure is only printed; the dialogs are already closed and
                // finish has already been called.
                localThrowable.printStackTrace();
              }
            }
          }, new Consumer<Throwable>()
          {
            public void accept(Throwable paramAnonymous2Throwable)
              throws Exception
            {
              // On failure only the wait dialog is hidden. The name dialog is dismissed only on
              // success or cancel, so it stays open here.
              SelectFriendActivity.showToastResource(paramListener.activity, R.string.create_group_fail);
              paramListener.activity.dismissWaitDialog();
            }
          });
          // Shown right after subscribe returns. subscribeOn moves the work to the io scheduler,
          // so either result callback runs later on the main thread and dismisses this dialog.
          SelectFriendActivity.showWaitDialogRes(paramListener.activity, R.string.creating_group);
        }
      }, false).setNegativeButton(R.string.cancel, R.color.c16, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          HikStat.onEvent(19685);
          paramAnonymousDialogInterface.dismiss();
        }
      }).create().show();
      return;
    }
    // Share mode only adds a statistics event and does not return, so the network check and submit
    // below still run.
    if (SelectFriendActivity.isShareNext(paramListener.activity)) {
      HikStat.onEvent(21124);
    }
    // Without a connection, the share is not submitted and only a toast is shown.
    if (!Utils.isNetworkConnected(paramListener.activity))
    {
      SelectFriendActivity.showToastRes(paramListener.activity, R.string.network_connection_failure);
      return;
    }
    SelectFriendActivity.callSubmitShare(paramListener.activity);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
