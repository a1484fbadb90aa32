/*
 * Shows VoiceData entries as tiles, each with its name and an icon taken from the drawable id held
 * in getCode. The adapter tracks one playing position and a playing flag, and for that tile it
 * swaps in one of two drawables depending on the flag. The owning fragment drives this through
 * startPlaying, stopPlaying and clearPlaying. Taps are passed through LightVoiceClickListener to
 * an external OnItemClickListener, which decides what to play.
 */
package com.garmetro.jkbl.module.lightvoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.lightvoice.model.VoiceData;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LightVoiceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VoiceData> items;
    /**
     * Package-private so LightVoiceClickListener can read it; while it is null, taps do nothing.
     */
    BaseRecycleAdapter.OnItemClickListener itemClickListener;
    /**
     * -1 means no tile is marked as playing.
     */
    private int playingPosition=-1;

    private boolean playing;

    public LightVoiceAdapter(Context context, List<VoiceData> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createVoiceHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindVoiceHolder((VoiceViewHolder) viewHolder,i);
    }

    public void setOnItemClickListener(BaseRecycleAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The old position is rebound first so that tile returns to its own icon, then the new one.
     * Moving from tile 2 to tile 5 rebinds both.
     */
    public void startPlaying(int position){
        notifyItemChanged(playingPosition);
        playingPosition=position;
        playing=true;
        notifyItemChanged(playingPosition);
    }

    /**
     * Keeps playingPosition, so the tile stays marked and shows the not-playing drawable until
     * startPlaying or clearPlaying.
     */
    public void stopPlaying(){
        playing=false;
        notifyItemChanged(playingPosition);
    }

    /**
     * A full refresh is used because the previously marked position is discarded before any single
     * item could be notified.
     */
    public void clearPlaying(){
        playingPosition=-1;
        playing=false;
        notifyDataSetChanged();
    }

    public VoiceViewHolder createVoiceHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light_voice,parent,false);
        return new VoiceViewHolder(view);
    }

    public void bindVoiceHolder(VoiceViewHolder holder, int position){
        VoiceData item=items.get(position);
        holder.titleView.setText(item.getName());
        if(position==playingPosition){
            if(!playing){
                holder.iconView.setImageResource(R.drawable.trafficsigns_30_jiazai_png);
            }else{
                holder.iconView.setImageResource(R.drawable.trafficsigns_30_jiazai);
            }
        }else{
            holder.iconView.setImageResource(item.getCode());
        }
        // Captures the position at bind time; the listener is replaced on every rebind, so it
        // stays current for recycled holders.
        holder.itemView.setOnClickListener(new LightVoiceClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items!=null ? items.size() : 0;
    }

    class VoiceViewHolder extends RecyclerView.ViewHolder{

        GifImageView iconView;
        TextView titleView;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.iv_icon);
            titleView=itemView.findViewById(R.id.tv_title);
        }
    }
}
