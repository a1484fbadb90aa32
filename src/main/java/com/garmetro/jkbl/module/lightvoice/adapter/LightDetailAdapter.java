/*
 * Shows the rules of one light exercise as numbered cards and highlights the card at
 * selectedPosition, which LightFragment moves through setSelectedPosition as the audio plays. Each
 * card shows a title, an answer and an explanation. When the rule has options, the card also shows
 * a nested three-column image grid served by LightDetailImageAdapter. Only the first card shows
 * the top block, with the new-rule icon in new-rule mode, and only the last card shows the message
 * view.
 */
package com.garmetro.jkbl.module.lightvoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.lightvoice.model.LightRule;

import java.util.List;

public class LightDetailAdapter extends RecyclerView.Adapter {

    /**
     * Index of the highlighted card. The default of 0 highlights the first card until it is
     * changed, and -1, which LightFragment passes when resetting, matches no card.
     */
    private int selectedPosition=0;
    private Context context;
    private List<LightRule> items;
    /**
     * Only affects whether the first card's top block shows the new-rule icon.
     */
    private boolean newRuleMode;

    public LightDetailAdapter(Context context, List<LightRule> items, boolean newRuleMode) {
        this.context = context;
        this.items = items;
        this.newRuleMode=newRuleMode;
    }

    /**
     * Rebinds every card rather than just the old and new ones, because the previously selected
     * index is overwritten here and is not kept.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The cast in onBindViewHolder relies on every holder coming from here, since the adapter
        // has a single view type.
        return createDetailHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindDetailHolder((DetailViewHolder) viewHolder,i);
    }

    public DetailViewHolder createDetailHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light_detail,parent,false);
        return new DetailViewHolder(view);
    }

    /**
     * Rows whose rule is null are left as they are, so every visibility and color below is set
     * explicitly in both branches to undo state left on recycled holders.
     */
    public void bindDetailHolder(DetailViewHolder holder, int position){
        LightRule item=items.get(position);
        if(item!=null){
            // Numbering is 1-based: position 0 with title "X" is shown as "1.X".
            holder.titleView.setText(String.format("%s.%s",position+1,item.getTitle()));
            holder.answerView.setText(item.getAnswer());
            holder.introView.setText(item.getExplanation());
            List<String> options=item.getOptions();
            if(options!=null&&options.size()>0){
                holder.imageList.setVisibility(View.VISIBLE);
                // A fresh grid layout manager and image adapter are attached on every bind, so a
                // recycled holder never keeps the previous rule's images.
                setImageList(holder,options);
            }else{
                holder.imageList.setVisibility(View.GONE);
            }
            if(selectedPosition==position){
                holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.bg_007AFF));
            }else{
                holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.text_color_4A4A4A));
            }
            if(position==0){
                holder.layoutTop.setVisibility(View.VISIBLE);
                if(newRuleMode){
                    holder.newRuleIcon.setVisibility(View.VISIBLE);
                }else{
                    holder.newRuleIcon.setVisibility(View.GONE);
                }
            }else{
                holder.layoutTop.setVisibility(View.GONE);
            }
            // With a single rule, position 0 is both first and last and shows the top block and
            // the message together.
            if(position==getItemCount()-1){
                holder.messageView.setVisibility(View.VISIBLE);
            }else{
                holder.messageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items!=null ? items.size() : 0;
    }

    private void setImageList(DetailViewHolder holder,List<String> imageList){
        // Three columns, so for example four options fill one full row and one row holding a
        // single image.
        GridLayoutManager layoutManager=new GridLayoutManager(context,3);
        holder.imageList.setLayoutManager(layoutManager);
        LightDetailImageAdapter imageAdapter=new LightDetailImageAdapter(context,imageList);
        holder.imageList.setAdapter(imageAdapter);
    }

    /**
     * Caches the view lookups once per inflated card so that binding does no findViewById calls.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layoutTop;
        TextView titleView;
        RecyclerView imageList;
        TextView answerView;
        TextView introView;
        TextView messageView;
        ImageView newRuleIcon;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutTop= itemView.findViewById(R.id.ly_top);
            titleView= itemView.findViewById(R.id.tv_title);
            imageList=itemView.findViewById(R.id.rv_image);
            answerView=itemView.findViewById(R.id.tv_answer);
            introView=itemView.findViewById(R.id.tv_intro);
            messageView=itemView.findViewById(R.id.tv_message);
            newRuleIcon=itemView.findViewById(R.id.iv_new_rule);
        }
    }
}
