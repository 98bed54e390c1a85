/*
 * RecyclerView adapter that shows the user's square shares, one square_share_item row per
 * SquareShareInfo. onBindViewHolder fills nothing itself: it wraps bindViewHolderItem in a closure
 * for YsUserActionInterceptor.hookOnRecyclerViewItem, so rows are filled when the interceptor runs
 * the closure. bindViewHolderItem sets the cover, the title and either a view count or a status
 * text, then attaches new click listeners that report through the shared OnItemClickListener. Row
 * actions depend on videoStatus: status 1 and 2 offer cancel, every other status offers delete,
 * and only status 2 rows can be clicked as a whole.
 */
package com.videogo.square.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.square.SquareShareInfo;
import com.videogo.square.R;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareMineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Describes the onBindViewHolder execution. It is created once in the static block and reused
     * for the join point of each bind.
     */
    public static JoinPoint.StaticPart bindJoinPoint = null;

    public final LayoutInflater inflater;

    public Context context;

	/**
	 * Stored by reference, and getItemCount and bindViewHolderItem read it directly, so callers
	 * that change the list must notify the adapter.
	 */
	public List<SquareShareInfo> mRecords;

	/**
	 * Shared request template: every cover load starts from it, so each cover shows
	 * R.drawable.hotplay_bg until its image is ready.
	 */
	public final RequestBuilder<Drawable> mImageRequestBuilder;

    static {
        initStaticPart();
    }

	public SquareMineListAdapter(Context context, List<SquareShareInfo> mRecords) {
        this.context = context;
		this.mRecords = mRecords;
		this.inflater = LayoutInflater.from(context);
		this.mImageRequestBuilder = Glide.with(context).asDrawable()
				.apply(new RequestOptions()
						.placeholder(R.drawable.hotplay_bg));
	}

    public static void initStaticPart() {
        Factory factory = new Factory("SquareMineListAdapter.java",
                SquareMineListAdapter.class);
        bindJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder",
                        "com.videogo.square.mine.SquareMineListAdapter",
                        "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 61);
    }

    public interface OnItemClickListener {
	    void onItemClick(SquareShareInfo shareInfo);
	    void onItemCancelClick(SquareShareInfo shareInfo);
	    void onItemDeleteClick(SquareShareInfo shareInfo);
	}

    /**
     * The listener classes read this at click time through getOnItemClickListener, so it must be
     * set before the first click.
     */
    public OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
	    this.onItemClickListener = onItemClickListener;
	}

    /**
     * Static accessor that SquareMineListAdapter$1 and SquareMineListAdapter$2 use to reach the
     * listener.
     */
    public static OnItemClickListener getOnItemClickListener(SquareMineListAdapter adapter) {
        return adapter.onItemClickListener;
    }

    @Override
    public int getItemCount() {
	    // A null list counts as empty, giving zero rows.
	    return mRecords == null ? 0 : mRecords.size();
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Binding runs through the user action interceptor
		try {
			// The position is boxed with Conversions.intObject for both the join point and the
			// closure state, and SquareMineListAdapter$AjcClosure1 unboxes it again.
			JoinPoint jp = Factory.makeJP(bindJoinPoint, this, this, holder, Conversions.intObject(position));
			YsUserActionInterceptor.aspectOf()
				.hookOnRecyclerViewItem(new SquareMineListAdapter$AjcClosure1(new Object[] {
				this, holder, Conversions.intObject(position), jp }).linkClosureAndJoinPoint(69648));
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


		// viewType is ignored, so every row uses the same layout. It is inflated without
		// attaching, so RecyclerView can add it itself.
		View itemView =  inflater.inflate(R.layout.square_share_item, parent, false);
		return new ViewHolder(itemView);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.cover_iv)
		public ImageView coverIv;

		@BindView(R.id.name_tv)
		public TextView nameTv;

		@BindView(R.id.see_iv)
		public ImageView seeIv;

		@BindView(R.id.see_tv)
		public TextView seeTv;

        @BindView(R.id.status_tv)
        public TextView statusTv;

        @BindView(R.id.cancel_btn)
        public Button cancelBtn;

		/**
		 * The row's item view, which bindViewHolderItem uses for whole-row tags and clicks.
		 */
		public View rootView;

		public ViewHolder(View itemView) {
			super(itemView);
			this.rootView = itemView;
			// Fills the @BindView fields from itemView, so they are ready before the first bind.
			ButterKnife.bind(this, itemView);
		}
	}

    /**
     * Fills one row. The cast to ViewHolder holds because onCreateViewHolder creates only that
     * type, and position must be a valid index into mRecords.
     */
    public static final void bindViewHolderItem(SquareMineListAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint jp) {

        ViewHolder viewHolder = (ViewHolder) holder;
	    SquareShareInfo record = adapter.mRecords.get(position);

	    adapter.mImageRequestBuilder.load(record.realmGet$videoCoverUrl()).into(viewHolder.coverIv);
	    viewHolder.nameTv.setText(record.realmGet$title());


        // Status 2 rows show the play count from statPlay through SquareVideoHelper.getCountText
        // and hide the status text; every other status does the reverse. Both branches set all
        // three visibilities because a recycled row keeps the state of its previous item.
        if (record.realmGet$videoStatus() == 2) {
            viewHolder.seeIv.setVisibility(View.VISIBLE);
            viewHolder.seeTv.setVisibility(View.VISIBLE);
            viewHolder.seeTv.setText(SquareVideoHelper.getCountText(adapter.context, record.realmGet$statPlay()));
            viewHolder.statusTv.setVisibility(View.GONE);
        } else {
            viewHolder.seeIv.setVisibility(View.GONE);
            viewHolder.seeTv.setVisibility(View.GONE);
            viewHolder.statusTv.setVisibility(View.VISIBLE);

            // Maps the status to a label: 1 auditing, 3 denied, 4 forced offline, 5 canceled, 6
            // expired. Any other value, such as 0, shows has_ended.
            switch(record.realmGet$videoStatus()) {
                case 1:
                    viewHolder.statusTv.setText(R.string.my_share_state_auditing);
                    break;
                case 3:
                    viewHolder.statusTv.setText(R.string.share_denied);
                    break;
                case 4:
                    viewHolder.statusTv.setText(R.string.forced_offline);
                    break;
                case 5:
                    viewHolder.statusTv.setText(R.string.canceled);
                    break;
                case 6:
                    viewHolder.statusTv.setText(R.string.expired);
                    break;
                default:
                    viewHolder.statusTv.setText(R.string.has_ended);
            }
        }

        // The label matches the action SquareMineListAdapter$1 takes: cancel for status 1 or 2,
        // delete otherwise. For example, a status 5 row offers delete.
        if (record.realmGet$videoStatus() == 1 || record.realmGet$videoStatus() == 2) {
            viewHolder.cancelBtn.setText(R.string.cancel);
        } else {
            viewHolder.cancelBtn.setText(R.string.delete);

        }
        // The tag carries the record to the click listener, which reads it back instead of holding
        // a position.
        viewHolder.cancelBtn.setTag(record);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item.
        viewHolder.cancelBtn.setOnClickListener(new SquareMineListAdapter$1(adapter));

        // Only status 2 rows get a row click. Other rows have the listener cleared, so a recycled
        // row that used to be status 2 stops reporting onItemClick.
        if (record.realmGet$videoStatus() == 2) {
            viewHolder.rootView.setTag(record);
            viewHolder.rootView.setOnClickListener(new SquareMineListAdapter$2(adapter));
        } else {
            viewHolder.rootView.setOnClickListener(null);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
