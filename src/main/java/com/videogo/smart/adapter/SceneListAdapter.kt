package com.videogo.smart.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.smart.R
import com.videogo.smart.SmartSceneContract
import com.videogo.smart.SmartSceneFragment

/**
 * The manual scenes of one camera group in a row (the home page's scene strip). A tap runs the
 * scene through the presenter; a scene being run (sceneState 1) shows its progress.
 */
class SceneListAdapter(
    private val fragment: SmartSceneFragment,
    private val presenter: SmartSceneContract.Presenter
) : RecyclerView.Adapter<SceneListAdapter.ViewHolder>() {

    /**
     * Replaced, never copied; the caller notifies the adapter afterwards.
     */
    var items: List<SceneInfo> = ArrayList()

    /**
     * The group whose scenes the strip shows; the fragment loads them.
     */
    fun setGroupId(groupId: Int) {
        fragment.setGroupId(groupId)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scene_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sceneInfo = items[position]
        holder.text.text = sceneInfo.sceneName
        loadIcon(holder.image, sceneInfo.sceneIcon)
        bindState(holder, sceneInfo.sceneState)
        holder.more.visibility = View.GONE
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size) {
                presenter.executeSmartScene(items[adapterPosition], adapterPosition)
            }
        }
    }

    /**
     * Applies only what SceneInfoDiffCallBack reports changed (keys sceneState, sceneIcon,
     * sceneName); without a payload the row is bound in full.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (payload in payloads) {
            if (payload !is Bundle) {
                continue
            }
            if (payload.containsKey("sceneState")) {
                bindState(holder, payload.getInt("sceneState"))
            }
            if (payload.containsKey("sceneIcon")) {
                loadIcon(holder.image, payload.getString("sceneIcon"))
            }
            if (payload.containsKey("sceneName")) {
                holder.text.text = payload.getString("sceneName")
            }
        }
    }

    private fun bindState(holder: ViewHolder, sceneState: Int) {
        holder.exeLayout.visibility = if (sceneState == 1) View.VISIBLE else View.GONE
    }

    private fun loadIcon(imageView: ImageView, icon: String?) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing) {
            return
        }
        Glide.with(activity).clear(imageView)
        imageView.setImageDrawable(null)
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(activity).asDrawable().load(icon).into(imageView)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val more: ImageView = itemView.findViewById(R.id.more)
        val text: TextView = itemView.findViewById(R.id.text)
        val exeLayout: View = itemView.findViewById(R.id.exeLayout)
    }

    companion object {
        /**
         * The most scenes a section shows before its see-more row (as in SmartListAdapter).
         */
        const val maxShowTemplatesNum = 8
    }
}
