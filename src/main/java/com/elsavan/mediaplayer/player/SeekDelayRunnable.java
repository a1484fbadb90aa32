/*
 * Runs after the post-seek delay. It sets the player's seekDelayPassed flag before calling
 * onSeekDelayPassed, so that callback already sees the flag set.
 */
package com.elsavan.mediaplayer.player;

class SeekDelayRunnable
    implements Runnable
{

    final SystemMediaPlayer player;

    SeekDelayRunnable(SystemMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        player.seekDelayPassed = true;
        player.onSeekDelayPassed();
    }
}
