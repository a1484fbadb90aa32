/*
 * Handler task that forwards to the player's onTick; stopTicking in SystemMediaPlayer removes
 * pending instances from the handler.
 */
package com.elsavan.mediaplayer.player;

class TickRunnable
    implements Runnable
{

    final BaseMediaPlayer player;

    TickRunnable(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        player.onTick();
    }
}
