/*
 * Fills the option-image grid of a rule card from a list of file names stored in the app assets
 * under light/img/. Each name is loaded into its cell through PicassoImageLoader. Tapping a cell
 * hands the same name to LightDetailImageClickListener, which opens it in a detail view.
 */
package com.garmetro.jkbl.module.lightvoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.util.List;

public class LightDetailImageAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so LightDetailImageClickListener can reach the context through the adapter.
     */
    Context context;
    private List<String> imagePaths;

    public LightDetailImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createImageHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindImageHolder((ImageViewHolder) viewHolder,i);
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light_detail_image,parent,false);
        return new ImageViewHolder(view);
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        String imagePath=imagePaths.get(position);
        // An empty name hides the cell's image instead of loading anything.
        if(StringUtils.isEmpty(imagePath)){
            holder.iconView.setVisibility(View.GONE);
        }else{
            holder.iconView.setVisibility(View.VISIBLE);
            // Names are relative to the assets folder, so "a.png" loads "light/img/a.png".
            PicassoImageLoader.loadAssetImage(context,"light/img/"+imagePath,holder.iconView);
            // A new listener is created on every bind so it carries this cell's current name, not
            // the name from an earlier bind of a recycled holder.
            holder.itemView.setOnClickListener(new LightDetailImageClickListener(this,imagePath));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cells are created.
        return imagePaths!=null ? imagePaths.size() : 0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.iv_icon);
        }
    }
}
