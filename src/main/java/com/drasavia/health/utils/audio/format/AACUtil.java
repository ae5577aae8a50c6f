/*
 * Encodes a raw 16-bit mono 16 kHz PCM file into an AAC LC stream written as ADTS frames. prepare
 * builds and configures the encoder and keeps any failure. startAsync then runs encode on its own
 * thread, which feeds file chunks into the codec and writes each encoded frame behind a 7-byte
 * ADTS header. Progress, completion and error callbacks are posted to the main thread, and release
 * frees the codec afterwards.
 */
package com.drasavia.health.utils.audio.format;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * PCM（16kHz、单声道、16 位，语音识别保存的录音）转 AAC（ADTS）文件，用系统的 AAC 编码器。
 * 用法：newInstance → setIOPath → prepare → startAsync；回调都在主线程
 */
public class AACUtil {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BIT_RATE = 32000;
    /**
     * A 10 ms wait per dequeue keeps the loop switching between feeding input and draining output
     * instead of blocking on either.
     */
    private static final long TIMEOUT_US = 10000;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mInputPath;
    private String mOutputPath;
    private MediaCodec mCodec;
    /**
     * Kept rather than thrown, so the failure reaches OnCompleteListener.error on the main thread.
     */
    private Exception mPrepareError;
    private OnCompleteListener mOnCompleteListener;
    private OnProgressListener mOnProgressListener;

    public static AACUtil newInstance() {
        return new AACUtil();
    }

    public void setIOPath(String inputPath, String outputPath) {
        mInputPath = inputPath;
        mOutputPath = outputPath;
    }

    /** 创建并配置编码器；失败时 startAsync 回调 error */
    public void prepare() {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNELS);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            mCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            mPrepareError = e;
        }
    }

    /** 在后台线程转码 */
    public void startAsync() {
        new Thread(() -> {
            try {
                if (mPrepareError != null) {
                    // Rethrows the prepare failure. If prepare was never called, mCodec is null,
                    // and the exception that encode then throws also ends in error.
                    throw mPrepareError;
                }
                encode();
                mMainHandler.post(() -> mOnCompleteListener.completed());
            } catch (Exception e) {
                mMainHandler.post(() -> mOnCompleteListener.error());
            }
        }, "pcm2aac").start();
    }

    public void release() {
        if (mCodec != null) {
            mCodec.release();
            mCodec = null;
        }
    }

    private void encode() throws IOException {
        File input = new File(mInputPath);
        long total = input.length();
        long read = 0;
        mCodec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte[] chunk = new byte[4096];
        boolean inputDone = false;
        try (FileInputStream in = new FileInputStream(input); FileOutputStream out = new FileOutputStream(mOutputPath)) {
            while (true) {
                if (!inputDone) {
                    int inIndex = mCodec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = mCodec.getInputBuffer(inIndex);
                        // Reads no more than the codec input buffer can take, capped at 4096
                        // bytes.
                        int n = in.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
                        if (n <= 0) {
                            // An empty buffer flagged END_OF_STREAM tells the encoder that input
                            // is over. Its last output buffer then comes back with the same flag,
                            // which ends the loop.
                            mCodec.queueInputBuffer(inIndex, 0, 0, presentationUs(read), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, n);
                            mCodec.queueInputBuffer(inIndex, 0, n, presentationUs(read), 0);
                            read += n;
                            // A final copy for the posted lambda. The listener itself is looked up
                            // only when the post runs.
                            final long position = read;
                            mMainHandler.post(() -> {
                                if (mOnProgressListener != null) {
                                    mOnProgressListener.progress(position, total);
                                }
                            });
                        }
                    }
                }
                // Negative indices, such as no output yet or a format change, fall through and the
                // loop goes round again.
                int outIndex = mCodec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    // Codec-config buffers are skipped because each ADTS header already carries
                    // the profile, rate and channels.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer buffer = mCodec.getOutputBuffer(outIndex);
                        // Frame length counts the 7 header bytes too, so a 200-byte AAC payload
                        // gives a 207-byte frame.
                        byte[] frame = new byte[info.size + 7];
                        writeAdtsHeader(frame, frame.length);
                        buffer.position(info.offset);
                        buffer.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    // Every dequeued buffer is released, whether it was written or skipped, so the
                    // codec keeps getting output buffers back.
                    mCodec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            // Stops the codec even when reading or writing fails; release is still needed to free
            // it.
            mCodec.stop();
        }
    }

    private static long presentationUs(long bytes) {
        // Two bytes per sample: 32,000 bytes read is 16,000 samples, or 1,000,000 µs, which is one
        // second.
        return bytes / 2 * 1000000L / SAMPLE_RATE;
    }

    /**
     * 每帧前的 7 字节 ADTS 头：AAC LC、16kHz（采样率序号 8）、单声道
     */
    private static void writeAdtsHeader(byte[] frame, int length) {
        int profile = 2;
        int freqIndex = 8;
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        // With profile 2 and index 8 this byte is 64 + 32 + 0 = 96. Byte 3 then gets the channel
        // bits, 64, plus length >> 11.
        frame[2] = (byte) (((profile - 1) << 6) + (freqIndex << 2) + (CHANNELS >> 2));
        frame[3] = (byte) (((CHANNELS & 3) << 6) + (length >> 11));
        // The length is split into 13 bits across bytes 3 to 5. For 207, byte 3 adds 0, byte 4 is
        // 207 >> 3 = 25, and byte 5 is (7 << 5) + 0x1F = 255.
        frame[4] = (byte) ((length & 0x7FF) >> 3);
        frame[5] = (byte) (((length & 7) << 5) + 0x1F);
        frame[6] = (byte) 0xFC;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
    }

    public interface OnCompleteListener {
        void completed();

        void error();
    }

    public interface OnProgressListener {
        /** 已转码字节数 / 总字节数 */
        void progress(long currentPosition, long totalDuration);
    }
}
