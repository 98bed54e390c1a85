/*
 * Collects a comment or a reply for a shared square item and posts it off the UI thread. Every
 * show overload funnels into show(SquareCommentInfo, File), which records the comment being
 * replied to; onStart then builds the title and hint from it. Confirming starts a SendCommentTask,
 * which shows a blocking wait dialog and calls ShareCtrl.sendSquareComment. On success it closes
 * the dialog, adds the local user's avatar, passes the comment to the OnSendCommentListener and
 * clears the input; on failure the error code selects a toast or a session or hardware handler.
 */
package com.videogo.square.share;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.share.ShareCtrl;
import com.videogo.square.R;
import com.videogo.square.widget.CommonInputDialog;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.WaitDialog;

import java.io.File;

public class CommentInputDialog extends CommonInputDialog implements CommonInputDialog.OnClickListener{
	public ShareCtrl shareCtrl;
	public String shareId;
	/**
	 * Holds the comment being replied to, or null for a top-level comment; it is read both when
	 * sending and when onStart builds the title.
	 */
	public SquareCommentInfo replyComment;
	public OnSendCommentListener sendCommentListener;

	public CommentInputDialog(Activity activity, String shareId) {
		super(activity, 200, false, true);
		this.shareId = shareId;
		shareCtrl = ShareCtrl.getInstance();
		setOnClickListener(this);
	}

	public class SendCommentTask extends HikAsyncTask<String, Void, SquareCommentInfo> {
		public WaitDialog waitDialog;
		public String errorDesc;
		public String content;
		/**
		 * Stays 0 unless the request throws; onPostExecute treats any non-zero value as a failure
		 * to report.
		 */
		public int errorCode = 0;

		SendCommentTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			waitDialog = new WaitDialog(getContext(),
					android.R.style.Theme_Translucent_NoTitleBar);
			waitDialog.setCancelable(false);
			waitDialog.setWaitText(getContext().getString(R.string.publishing));
			waitDialog.show();
		}

		@Override
		public SquareCommentInfo doInBackground(String... params) {
			try {
				content = params[0];
				// Runs on the worker thread. The reply id is sent only when replyComment is set,
				// and the image is whatever the base dialog currently holds, possibly null. Only
				// VideoGoNetSDKException is caught here.
				return shareCtrl.sendSquareComment(shareId, content, replyComment == null ? null : replyComment.getId(), getImageFile());
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
			}

			return null;
		}

		@Override
		public void onPostExecute(SquareCommentInfo comment) {
			super.onPostExecute(comment);

			waitDialog.dismiss();

			// A null comment means failure, so the dialog stays open and the typed text is kept
			// for another attempt.
			if (comment != null) {
				dismiss();
				// 最新发评论后，显示刚发的评论
				UserInfo userInfo = UserRepository.getUserInfo().local();
				// If no user is cached locally, the comment keeps whatever avatar path it came
				// back with.
				if (userInfo != null) {
					comment.setAvatarPath(userInfo.getAvatarPath());
				}
				if (sendCommentListener != null) {
					sendCommentListener.onSuccess(comment);
				}
			}

			if (errorCode != 0) {
				onError(errorCode);
			}
		}

		public void onError(int errorCode) {
			switch (errorCode) {
			case 99991:
				CommonUtils.showToast(getContext(), errorDesc, this.errorCode, R.string.send_comment_fail_network_exception);
				break;
			case 111002:
				CommonUtils.showToast(getContext(), errorDesc, this.errorCode, R.string.send_comment_frequently);
				break;
			case 111003:
				CommonUtils.showToast(getContext(), errorDesc, this.errorCode, R.string.send_comment_ban);
				break;
			case 99999:
				CommonUtils.showToast(getContext(), errorDesc, this.errorCode, R.string.send_comment_fail_server_exception);
				break;
			case 99997:
				// The session handler needs an Activity, so it is skipped when the dialog's
				// context is not one.
				if (getContext() instanceof Activity)
					ActivityUtil.handleSessionException((Activity)getContext());
				break;
			case 106002:
				ActivityUtil.handleHardwareError(getContext());
				break;
			default:
				CommonUtils.showToast(getContext(), errorDesc, this.errorCode, R.string.send_comment_fail, true);
			}
		}
	}

	/**
	 * 点击confirm按钮
	 */
	@Override
	public void onConfirmClick(View v) {
		// The anonymous subclass runs after the base onPostExecute, so the input and image are
		// cleared only after the listener has received the comment; the text is trimmed before
		// sending.
		new SendCommentTask() {
			@Override
			public void onPostExecute(SquareCommentInfo comment) {
				super.onPostExecute(comment);
				// 发送成功后清空输入内容和图片
				if (comment != null) {
					setInputText(null);
					setImageFile(null);
				}
			}
		}.execute(getInputText().toString().trim());
	}

	@Override
	public void onImageClick(View v, String imageUrl) {

	}

	@Override
	public void onStart() {
		super.onStart();
		if (replyComment == null) {
			CharSequence hint = getContext().getText(R.string.send_comment);
			setTitle(hint);
			setInputHintText(hint);
		} else {
			// Reply mode starts with an empty field, and the hint names the reply target through
			// getDisplayName.
			setInputText(null);
			String replyNickname = getDisplayName(replyComment.getRemarkFrom(), replyComment.getNickname());
			String hint = getContext().getText(R.string.reply) + replyNickname;
			setTitle(hint);
			setInputHintText(hint);
		}
	};

	/**
	 * 发评论监听
	 */
	public interface OnSendCommentListener {
		void onSuccess(SquareCommentInfo comment);
	}

	public void setOnSendCommentListener(OnSendCommentListener listener) {
		sendCommentListener = listener;
	}

	public void show(SquareCommentInfo replyComment, File imageFile) {
		// Because every overload passes through here, show() and show(File) reset the reply target
		// to null instead of keeping an earlier one.
		this.replyComment = replyComment;

		super.show(imageFile);
	}

	public void show(SquareCommentInfo replyComment) {
		show(replyComment, null);
	}

	@Override
	public void show(File imageFile) {
		show(null, imageFile);
	}

	@Override
	public void show() {
		show(null, null);
	}

	/**
	 * Returns the localized "I" when remarkFrom equals the logged-in user's name, otherwise the
	 * nickname if it is non-empty, otherwise remarkFrom, which may itself be null. For example,
	 * remarkFrom "tom" with nickname "Tom T" while "ann" is logged in gives "Tom T".
	 */
	public final String getDisplayName(String remarkFrom, String nickname) {
		boolean isLogin = LocalInfo.getInstance().getIsLogin();

		UserInfo userInfo = UserRepository.getUserInfo().local();
		if (!TextUtils.isEmpty(remarkFrom) && isLogin && userInfo != null && remarkFrom.equals(userInfo.getUserName())) {
			return getContext().getString(R.string.I);
		} else if (!TextUtils.isEmpty(nickname)) {
			return nickname;
		} else {
			return remarkFrom;
		}
	}
}
