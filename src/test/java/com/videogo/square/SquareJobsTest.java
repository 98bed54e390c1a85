package com.videogo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.share.ShareCtrl;
import com.videogo.square.share.CommentListAdapter;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import org.robolectric.annotation.Config;
import com.videogo.square.widget.LiveHorizonReportDialog;
import com.videogo.square.widget.LiveShareDialog;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The video square: reporting a live video, its comments as the list shows them, sharing it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SquareJobsTest {

    /**
     * Base address returned by StandIn.start; paths such as "v3/users/register" are appended with
     * no separator between them.
     */
    private String server;
    private final OkHttpClient http = new OkHttpClient();
    private Activity activity;

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random suffix gives each test its own account, so the register call never meets an
        // account left by an earlier test: "s" plus the first 8 characters of a UUID, 9 characters
        // in all.
        String account = "s" + UUID.randomUUID().toString().substring(0, 8);
        // The register response is not checked; a failure surfaces at login, when
        // getJSONObject("sessionInfo") throws.
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        // The session is stored before anything else runs, so every later post call and the app's
        // own requests carry it.
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        // A bare Activity taken through create, start and resume serves only as the host for the
        // dialogs and the adapter.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        String session = LocalInfo.getInstance().getSessionID();
        // During signIn's first calls no session exists yet, so the header is only added once one
        // has been stored.
        if (session != null) {
            request.header("sessionId", session);
        }
        // The body must be JSON, or the JSONObject constructor throws; try-with-resources closes
        // the response after it is read.
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A live camera on the square; returns its id. */
    private String addVideo(String title) throws Exception {
        return post("v3/standin/square/videos", new FormBody.Builder().add("title", title)
                .add("deviceSubSerail", "D1").add("deviceChannelNo", "1").build())
                .getJSONObject("videoInfo").getString("videoId");
    }

    /** Runs the main looper until a toast shows (the tasks answer from their own threads). */
    private String awaitToast() throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds; if no toast shows, the method returns null
        // and the caller's assertion fails.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void tapReason(LiveHorizonReportDialog dialog, int index) {
        // The report reasons are the children of animation_layout in display order, so index picks
        // a reason by position.
        ViewGroup options = dialog.findViewById(R.id.animation_layout);
        options.getChildAt(index).performClick();
    }

    @Test
    public void reportingALiveVideoReachesTheServer() throws Exception {
        LiveHorizonReportDialog dialog = new LiveHorizonReportDialog(activity);
        // A real video id, so the server accepts the report and the dialog shows its success text.
        dialog.setSquareId(addVideo("Harbour"));
        dialog.show();
        tapReason(dialog, 1);
        assertEquals(activity.getString(R.string.already_report), awaitToast());
    }

    @Test
    public void reportingAVideoThatIsGoneSaysSo() throws Exception {
        LiveHorizonReportDialog dialog = new LiveHorizonReportDialog(activity);
        dialog.setSquareId("404");
        dialog.show();
        tapReason(dialog, 0);
        String toast = awaitToast();
        assertNotNull(toast);
        assertTrue(toast, toast.contains("110004"));
    }

    @Test
    public void commentsAndRepliesShowAsTheListRows() throws Exception {
        String squareId = addVideo("Beach");
        ShareCtrl ctrl = ShareCtrl.getInstance();
        // The call blocks and returns the created comment; passing its id as the third argument on
        // the next line makes the second comment a reply to it.
        SquareCommentInfo first = ctrl.sendSquareComment(squareId, "Nice view [smile]", null, null);
        ctrl.sendSquareComment(squareId, "Thanks", first.getId(), null);

        GetSquareCommentWithPicResp page = ctrl.getSquareComment(squareId, 0);
        // Both the comment and the reply count on the first page.
        assertEquals(2, page.getTotalCount());
        CommentListAdapter adapter = new CommentListAdapter(activity, page.getCommentInfos());
        FrameLayout parent = new FrameLayout(activity);

        // newest first: the reply names the comment it answers
        View reply = adapter.getView(0, null, parent);
        String replyName = ((TextView) reply.findViewById(R.id.comment_user)).getText().toString();
        // A reply row's user line contains the reply word, trimmed because the resource may carry
        // spaces around it.
        assertTrue(replyName, replyName.contains(activity.getString(R.string.reply).trim()));
        assertEquals("Thanks", ((TextView) reply.findViewById(R.id.content)).getText().toString());
        // Row 0 of 2 shows its divider; the last row, checked below, hides it.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.list_divider).getVisibility());

        View comment = adapter.getView(1, null, parent);
        String content = ((TextView) comment.findViewById(R.id.content)).getText().toString();
        // The bracketed tag in the sent text is shown as the emoji character, written here as its
        // surrogate pair.
        assertEquals("Nice view \uD83D\uDE04", content);
        // Sent moments ago, so the time column shows the just-now text rather than a date.
        assertEquals(activity.getString(R.string.just_now), ((TextView) comment.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, comment.findViewById(R.id.list_divider).getVisibility());
    }

    @Test
    public void aReplyToACommentWhoseAuthorHasNoNameShowsAsARow() throws Exception {
        String squareId = addVideo("Dunes");
        ShareCtrl ctrl = ShareCtrl.getInstance();
        SquareCommentInfo first = ctrl.sendSquareComment(squareId, "Hello", null, null);
        ctrl.sendSquareComment(squareId, "Hi", first.getId(), null);
        GetSquareCommentWithPicResp page = ctrl.getSquareComment(squareId, 0);
        // the answered comment's author has neither a nickname nor a remark name
        SquareCommentInfo answered = page.getCommentInfos().get(0).getReplyRemark();
        // The fields are cleared on the parsed bean itself, so the adapter sees an answered author
        // with no name at all.
        answered.nickname = null;
        answered.remarkFrom = null;

        // The row still renders: the reply word and the text appear even though no name can follow
        // them.
        View reply = new CommentListAdapter(activity, page.getCommentInfos()).getView(0, null, new FrameLayout(activity));
        String replyName = ((TextView) reply.findViewById(R.id.comment_user)).getText().toString();
        assertTrue(replyName, replyName.contains(activity.getString(R.string.reply).trim()));
        assertEquals("Hi", ((TextView) reply.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void sharingALiveVideoWithoutTheAppTellsTheUser() throws Exception {
        LiveShareDialog dialog = new LiveShareDialog(activity);
        SquareVideoInfo info = new SquareVideoInfo();
        info.title = "Harbour";
        dialog.setSquareVideoInfo(info);
        // The info set on the line above supplies the title, and setSquareId adds a real id, so
        // the click gets as far as handing the share on.
        dialog.setSquareId(addVideo("Harbour"));
        dialog.show();
        dialog.findViewById(R.id.share_wechat_btn).performClick();
        // The dialog closes on the click before the failure toast arrives.
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.square_share_fail), awaitToast());
    }
}
