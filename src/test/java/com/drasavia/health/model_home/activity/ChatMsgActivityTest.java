/*
 * Tests the doctor chat against the StandIn server. loginBound binds the seeded user to the seeded
 * doctor and saves that session in preferences, openChat starts the chat from the saved user, and
 * each test checks both the screen and the server's messages table. The voice test runs the popup
 * recorder, the recogniser result, the AAC conversion, the upload and the voice page in that
 * order, and each step uses the files or state the one before it left.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.model_welcome.AudioTextActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.XFileUtil;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The chat with the bound doctor (text and voice messages) and the voice message page. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {

    /** The seeded user bound to the seeded doctor (as a bind leaves it), then logged in: the app keeps the doctor. */
    private static StandIn loginBound() throws Exception {
        StandIn s = login();
        // login() gives the seeded, unbound session, and the doctor is added to the server's own
        // user row so that later reads of that user see the binding.
        JsonObject row = s.store.byPid("users", 1001);
        row.add("doctor", s.store.byPid("doctors", 7887).deepCopy());
        // The copy is taken after the doctor is added so the session carries it, and the token is
        // set only on the copy, so the store row stays without one.
        JsonObject session = row.deepCopy();
        session.addProperty("token", s.login(row));
        // openChat reads this stored user, so the chat takes its doctor id and doctor name from
        // here rather than from the server.
        SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(s.gson.fromJson(session, User.class));
        return s;
    }

    private static ChatMsgActivity openChat() {
        User u = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
        return HomeKit.start(ChatMsgActivity.class, h -> ChatMsgActivity.goIntent(h, u.getPid(), u.getDocid(), u.getDocname()));
    }

    private static String row(RecyclerView rv, int position) {
        // Measuring and laying the list out at a full-screen size creates the view holders;
        // without it findViewHolderForAdapterPosition returns null. Position 0 is the newest
        // message: it holds the seeded message first and the new one after sending.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_msg)).getText().toString();
    }

    private static List<JsonObject> sent(StandIn s) {
        // Rows whose messageTarget is the string "1" are counted as the patient's sent messages; a
        // fresh login has none, as the refusal test checks.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.store.where("messages", "messageTarget", "1")) out.add(m);
        return out;
    }

    @Test
    public void textMessageIsSentAndShownInTheChat() throws Exception {
        StandIn s = loginBound();
        ChatMsgActivity chat = openChat();
        RecyclerView rv = chat.findViewById(R.id.recyclerview);
        until(() -> rv.getAdapter() != null);
        assertEquals("最近心率怎么样？记得每天测量。", row(rv, 0));
        HomeKit.rowsSpan(rv);

        ((EditText) chat.findViewById(R.id.et_text)).setText("好的，今天心率72");
        chat.findViewById(R.id.tv_send).performClick();

        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("好的，今天心率72", row(rv, 0));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_text)).getText().toString());
        assertEquals(chat.getString(R.string.msg_sent_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent(s).size());
        assertEquals(7887, sent(s).get(0).get("doctorPid").getAsLong());
    }

    @Test
    public void recognisedVoiceMessageIsSentWithTextDurationAndUploadedLink() throws Exception {
        StandIn s = loginBound();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the platform AAC encoder, which Robolectric lacks: hands the PCM frames on as they are
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        ChatMsgActivity chat = openChat();
        until(() -> ((RecyclerView) chat.findViewById(R.id.recyclerview)).getAdapter() != null);

        chat.findViewById(R.id.iv_audio).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View hold = pop.findViewById(R.id.iv_status);
        // Pressing iv_status starts the recording, and it stays held until the ACTION_UP below at
        // event time 6000 ms, which matches the 6 s idled in between.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // the microphone: 6 s of speech go to the recogniser's PCM file
        try (FileOutputStream mic = new FileOutputStream(XFileUtil.getAudioFileFolder(chat) + "doc_pcm.pcm")) {
            // At 32000 bytes per second, 6 s is 192000 zero bytes, written into the PCM file in
            // the app's audio folder.
            mic.write(new byte[6 * 32000]);
        }
        // Advancing the main looper clock by 6 s is what gives the measured length of 6, later
        // sent as audioDuration and shown as 00:06.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, 0, 0, 0));
        Bundle results = new Bundle();
        // The recognised text keeps its trailing full stop here, while the sent content is checked
        // without it.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("今天有点心慌。")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // converted to AAC: each PCM chunk of 4096 bytes becomes a frame with a 7-byte ADTS header
        File aac = new File(XFileUtil.getAudioFileFolder(chat) + "doc_aac.aac");
        // 192000 / 4096 = 46.875, so there are 47 chunks with 7-byte headers: 192000 + 329 =
        // 192329 bytes.
        until(() -> aac.length() == 6 * 32000 + 47 * 7);

        // The send is pressed only after the AAC file is complete, so the downloaded length below
        // matches the finished file.
        pop.findViewById(R.id.tv_send).performClick();

        until(() -> sent(s).size() == 1);
        JsonObject m = sent(s).get(0);
        assertEquals("今天有点心慌", m.get("content").getAsString());
        assertEquals(6, m.get("audioDuration").getAsInt());
        String link = m.get("link").getAsString();
        assertTrue(link, link.matches(s.url + Const.BUCKET + "/(test|audio_patient_todo)/\\d+\\.aac"));
        // Downloads the stored file through the link; 0xFF is the first byte of the ADTS sync word
        // that begins each frame header.
        byte[] uploaded = new java.net.URL(link).openStream().readAllBytes();
        assertEquals(6 * 32000 + 47 * 7, uploaded.length);
        assertEquals((byte) 0xFF, uploaded[0]);

        // the sent voice message, tapped in the chat, opens the voice page with its text
        RecyclerView rv = chat.findViewById(R.id.recyclerview);
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("（点击查看语音消息）：今天有点心慌", row(rv, 0));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AudioTextActivity voice = HomeKit.started(chat, AudioTextActivity.class);
        assertEquals("今天有点心慌", HeartKit.text(voice, R.id.tv_text));
        assertEquals("00:06", HeartKit.text(voice, R.id.tv_play_time));
        // 6000 ms of media with no preparation delay is registered for the link, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(6000, 0));
        voice.findViewById(R.id.rl_play_audio).performClick();
        // At 2 s the clip is still playing; at 7 s in total the 6 s clip has ended, the status is
        // back to the voice label and the time still shows the full length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(voice.getString(R.string.now_playing), HeartKit.text(voice, R.id.tv_play_status));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(voice.getString(R.string.voice), HeartKit.text(voice, R.id.tv_play_status));
        assertEquals("00:06", HeartKit.text(voice, R.id.tv_play_time));
    }

    @Test
    public void chatIsRefusedWithoutABoundDoctor() throws Exception {
        // A plain login leaves the user unbound, so the chat finishes during start with a toast
        // and posts nothing.
        StandIn s = login();
        Activity chat = openChat();
        assertTrue(chat.isFinishing());
        assertEquals(chat.getString(R.string.identification_error), ShadowToast.getTextOfLatestToast());
        assertTrue(sent(s).isEmpty());
    }
}
