/*
 * Binds a list of SquareCommentInfo entries to list rows, keeping a ViewHolder in each row's tag
 * so recycled rows skip re-inflation. Ad comments are drawn with a fixed avatar, a plain name and
 * the full picture. Normal comments get a loaded avatar, a colored author and reply target,
 * emoji-converted text, a relative time and a thumbnail. A tap on a row's image is turned back
 * into a position through a view tag and passed to the OnImageClickListener. The adapter holds the
 * caller's list directly, so remove edits that list in place and then redraws.
 */
package com.videogo.square.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.data.user.UserRepository;
import com.videogo.emoji.Emoji;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.square.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.ShareTimeUtils;

import java.util.List;

public class CommentListAdapter extends BaseAdapter implements View.OnClickListener {
	public Context context;
	public Emoji emoji;
	public int emojiSize;
	public List<SquareCommentInfo> mComments;
	/**
	 * These are shared Glide builders, each with its own placeholder: avatars show the default
	 * user image while loading, and comment pictures show the notify background.
	 */
	public RequestBuilder<Drawable> mAvatarRequestBuilder;
	public RequestBuilder<Drawable> mImageRequestBuilder;

	public CommentListAdapter(Context context, List<SquareCommentInfo> comments) {
		this.context = context;
		localInfo = LocalInfo.getInstance();
		emoji = new Emoji(context);
		// Emoji images are sized to 18dp, converted to pixels for this device.
		emojiSize = CommonUtils.dip2px(context, 18);
		mAvatarRequestBuilder = Glide.with(context)
				.asDrawable()
				.apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));

		mImageRequestBuilder = Glide.with(context)
				.asDrawable()
				.apply(new RequestOptions().placeholder(R.drawable.notify_bg));

		this.mComments = comments;
	}

	public interface OnImageClickListener {
		void onImageClick(int position);
	}

	public class ViewHolder {
		public ImageView userHead;
		public TextView userName;
		public TextView content;
		public TextView time;
		public ImageView image;
		public View listDivider;

		private ViewHolder() {
		}
	}

	@Override
	public int getCount() {
		return mComments.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view ;
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			view = LayoutInflater.from(context).inflate(R.layout.square_comment_list_item, parent, false);
			viewHolder.userHead = (ImageView)view.findViewById(R.id.user_head);
			viewHolder.userName = (TextView) view.findViewById(R.id.comment_user);
			viewHolder.content = (TextView) view.findViewById(R.id.content);
			viewHolder.time = (TextView) view.findViewById(R.id.time);
			viewHolder.image = (ImageView) view.findViewById(R.id.image);
			viewHolder.listDivider = view.findViewById(R.id.list_divider);
			// The adapter is attached once per inflated row, and the tapped row is identified
			// later from the image's tag.
			viewHolder.image.setOnClickListener(this);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		// The tag is set again on every bind because a recycled row may now show a different
		// position.
		viewHolder.image.setTag(R.id.tag_key_position, position);

		// The divider is hidden only under the last row.
		viewHolder.listDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

		SquareCommentInfo comment = getItem(position);
		if (comment.isCommentAd()) {
			// This cancels any avatar load still pending for the recycled row, so it cannot
			// overwrite the default image set next.
			Glide.with(context).clear(viewHolder.userHead);
			viewHolder.userHead.setImageResource(R.drawable.default_user_avatar);
			viewHolder.userName.setText(comment.getRemarkFrom() + context.getText(R.string.colon));
			viewHolder.content.setText(comment.getContent());
			viewHolder.content.setVisibility(View.VISIBLE);
			viewHolder.time.setVisibility(View.GONE);

			if (TextUtils.isEmpty(comment.getPicUrl())) {
				viewHolder.image.setVisibility(View.GONE);
				// Clearing drops any picture the recycled row showed before, so a row without a
				// picture shows nothing stale.
				Glide.with(context)
						.clear(viewHolder.image);
			} else {
				viewHolder.image.setVisibility(View.VISIBLE);
				mImageRequestBuilder.load(comment.getPicUrl())
						.into(viewHolder.image);
			}
		} else {
			mAvatarRequestBuilder.load(comment.getAvatarPath())
					.into(viewHolder.userHead);

			SpannableStringBuilder sb = new SpannableStringBuilder();
			String userName = getDisplayName(comment.getRemarkFrom(), comment.getNickname());
			if (userName != null) {
				sb.append(userName);
				// Only the author name is colored; for example, "Tom" gets a span from 0 to 3. A
				// null name adds nothing.
				sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c1)),
						0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
						);
			}

			// 回复别人的评论
			if (comment.getReplyRemark() != null) {
				String replyNickname = getDisplayName(comment.getReplyRemark().getRemarkFrom(),
						comment.getReplyRemark().getNickname());
				sb.append(context.getText(R.string.reply));
				if (replyNickname != null) {
				sb.append(replyNickname);
				// The span covers only the appended reply name. With "Tom", the reply text and
				// "Ann", it runs from the current length minus 3 to the current length.
				sb.setSpan(
						new ForegroundColorSpan(context.getResources()
								.getColor(R.color.c1)), sb.length()
								- replyNickname.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
								);
				}
			}
			sb.append(context.getText(R.string.colon));

			viewHolder.userName.setText(sb);

			// Content is converted even when it is empty, and its view is then hidden if there is
			// no text.
			viewHolder.content.setText(emoji.convert(comment.getContent(), emojiSize, emojiSize));
			viewHolder.content.setVisibility(TextUtils.isEmpty(comment.getContent()) ? View.GONE : View.VISIBLE);
			viewHolder.time.setText(ShareTimeUtils.getTimeDisplay(context, comment.getGmtCreate()));
			viewHolder.time.setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(comment.getTinyPicUrl())) {
				viewHolder.image.setVisibility(View.GONE);
				Glide.with(context)
						.clear(viewHolder.image);
			} else {
				viewHolder.image.setVisibility(View.VISIBLE);
				mImageRequestBuilder.load(comment.getTinyPicUrl())
						.into(viewHolder.image);
			}
		}
		return view;
	}

	public OnImageClickListener imageClickListener;

	@Override
	public void onClick(View v) {
		// getView sets this tag on every bound row, so unboxing it here gives the row's latest
		// position.
		int position = (Integer) v.getTag(R.id.tag_key_position);
		if (imageClickListener != null) {
			imageClickListener.onImageClick(position);
		}
	}

	public void remove(SquareCommentInfo comment) {
		// Removes the first entry equal to comment from the shared list and redraws; the list is
		// left unchanged if the comment is absent.
		mComments.remove(comment);
		notifyDataSetChanged();
	}

	public LocalInfo localInfo;

	public void setOnImageClickListener(OnImageClickListener listener) {
		this.imageClickListener = listener;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are removed.
		return position;
	}

	@Override
	public SquareCommentInfo getItem(int position) {
		return mComments.get(position);
	}

	/**
	 * Uses the same rule as the comment dialog: the localized "I" for the logged-in user's own
	 * name, otherwise the nickname, otherwise remarkFrom. Callers check for a null result before
	 * appending it.
	 */
	public final String getDisplayName(String remarkFrom, String nickname) {
		boolean isLogin = localInfo.getIsLogin();

		UserInfo userInfo = UserRepository.getUserInfo().local();
		// 本地登录用户作者,修改用户显示名
		if (!TextUtils.isEmpty(remarkFrom) && isLogin && userInfo != null && remarkFrom.equals(userInfo.getUserName())) {
			return context.getString(R.string.I);
		} else if (!TextUtils.isEmpty(nickname)) {
			return nickname;
		} else {
			return remarkFrom;
		}
	}
}
