package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * This enum has no constants. It only holds static playback state and can never be instantiated.
 */
public enum MediaHelper
{
    ;
    private static MediaPlayer mediaPlayer;
    public static MediaPlayer mediaPlayerAandD;
    /**
     * This is the number of plays left for the current alarm. Each completion lowers it by one.
     */
    private static int repeat=1;

    public static void setRepeat(int value)
    {
        repeat=value;
    }

    public static void startPlaying(final Context context, final int id)
    {
        // An existing player is reused, so the given id only takes effect when no player exists
        // yet.
        if (mediaPlayer==null)
        {
            mediaPlayer=MediaPlayer.create(context,id);
        }
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // For example, with repeat at 3 the tone plays three times: completions leave 2,
                // then 1, then 0, which stops playback. A preview, which sets no count, plays once.
                repeat--;
                if (repeat<=0)
                {
                    stopMediaPlayer();
                }
                else
                {
                    startPlaying(context,id);
                }
            }
        });
    }
    public static void stopMediaPlayer()
    {
        if (mediaPlayer!=null&&mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
        // A player whose sound has run out is dropped too, so the next sound gets its own player.
        if (mediaPlayer!=null) mediaPlayer.release();
        mediaPlayer=null;
    }
    public static void startAandD(Context context, int value)
    {
        // The alarm tone is stopped first so the two sounds never overlap.
        stopMediaPlayer();
        // The previous activate or deactivate player is released before the next is made.
        if (mediaPlayerAandD!=null) mediaPlayerAandD.release();
        mediaPlayerAandD=MediaPlayer.create(context,value);
        mediaPlayerAandD.start();
        mediaPlayerAandD.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                if (mediaPlayerAandD.isPlaying())
                {
                    mediaPlayerAandD.stop();
                    mediaPlayerAandD=null;
                }
            }
        });
    }
}
