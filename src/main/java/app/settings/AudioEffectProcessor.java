/*
 * Applies voice effects in place to 16-bit little-endian PCM. Each sample passes through an
 * optional pitch shift, an optional band-limited modulated delay, the bass and treble shelves, an
 * echo line and a soft clip, in that order. The constructor derives all coefficients and buffer
 * sizes from the sample rate and settings. process then keeps mutating the delay, reverb and echo
 * state without synchronization, so one instance must be fed one continuous stream from one
 * thread.
 */
package app.settings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AudioEffectProcessor {

    public final int mode;
    public final boolean reverbEnabled;
    public final int echoAmount;

    public final BiquadFilter bassFilter;
    public final BiquadFilter trebleFilter;

    /**
     * modulationRate is the 40 ms window length in samples (1920 at 48000 Hz). pitchRatio is
     * 2^(mode/12), so mode 12 gives 2.0 and mode -12 gives 0.5.
     */
    public final double modulationRate, pitchRatio;

    /**
     * The length is a power of two, so delayMask wraps indices with a bitwise AND instead of a
     * modulo.
     */
    public final double[] delayLine;
    public final int delayMask;
    public int writeIndex;
    public double lfoPosition;

    public final BiquadFilter highPassFilter;
    public final BiquadFilter lowPassFilter;
    public final double[] reverbBuffer;
    public int reverbIndex;
    public final double reverbBaseDelay, reverbDepth, lfoIncrement;
    public double lfoPhase;

    public final double[] echoBuffer;
    public int echoIndex;
    /**
     * The feedback gain per echo pass runs from 0.15 at echo 0 up to 0.6 at echo 100.
     */
    public final double echoWeight;

    public AudioEffectProcessor(int sampleRate, int mode, int bass, int treble, int echo, boolean reverb) {
        this.mode = mode;
        this.reverbEnabled = reverb;
        this.echoAmount = echo;

        // low shelf at 120 Hz
        BiquadFilter bassShelf;
        if (bass != 0) {
            // The gain is 10^(bass/40): bass 12 gives 10^0.3 ≈ 1.995. Bass 0 skips the design and
            // leaves bassFilter null, so process does no bass filtering.
            double gain = Math.pow(10.0, bass / 40.0);
            // Dividing by sampleRate turns the constant, 2π·120, into radians per sample.
            double omega = 753.9822368615503 / sampleRate;
            double cos = Math.cos(omega);
            double alpha = Math.sin(omega) / 1.4;
            double shelf = Math.sqrt(gain) * 2.0 * alpha;
            bassShelf = new BiquadFilter();
            double gainPlus = gain + 1.0;
            double gainMinus = gain - 1.0;
            double minusCos = gainMinus * cos;
            double sum = gainPlus + minusCos;
            // Every coefficient below is divided by a0, which normalizes the denominator's leading
            // term to 1.
            double a0 = sum + shelf;
            double diff = gainPlus - minusCos;
            bassShelf.b0 = (diff + shelf) * gain / a0;
            double plusCos = gainPlus * cos;
            bassShelf.b1 = (gainMinus - plusCos) * (gain * 2.0) / a0;
            bassShelf.b2 = (diff - shelf) * gain / a0;
            bassShelf.a1 = (gainMinus + plusCos) * -2.0 / a0;
            bassShelf.a2 = (sum - shelf) / a0;
        } else {
            bassShelf = null;
        }
        bassFilter = bassShelf;

        // high shelf at 3500 Hz
        BiquadFilter trebleShelf;
        if (treble != 0) {
            double gain = Math.pow(10.0, treble / 40.0);
            double omega = 21991.14857512855 / sampleRate;
            double cos = Math.cos(omega);
            double alpha = Math.sin(omega) / 1.4;
            double shelf = Math.sqrt(gain) * 2.0 * alpha;
            trebleShelf = new BiquadFilter();
            double gainPlus = gain + 1.0;
            double gainMinus = gain - 1.0;
            double minusCos = gainMinus * cos;
            double diff = gainPlus - minusCos;
            double a0 = diff + shelf;
            double sum = gainPlus + minusCos;
            trebleShelf.b0 = (sum + shelf) * gain / a0;
            double plusCos = gainPlus * cos;
            // The high shelf mirrors the low shelf: the roles of sum and diff swap, and the signs
            // of b1 and a1 flip.
            trebleShelf.b1 = (gainMinus + plusCos) * (gain * -2.0) / a0;
            trebleShelf.b2 = (sum - shelf) * gain / a0;
            trebleShelf.a1 = (gainMinus - plusCos) * 2.0 / a0;
            trebleShelf.a2 = (diff - shelf) / a0;
        } else {
            trebleShelf = null;
        }
        trebleFilter = trebleShelf;

        // high-pass at 350 Hz
        BiquadFilter highPass;
        if (reverb) {
            double omega = 2199.114857512855 / sampleRate;
            double cos = Math.cos(omega);
            // Dividing sin by 1.414 gives Q ≈ 0.707, a maximally flat response. These filters
            // exist only when reverb is on.
            double alpha = Math.sin(omega) / 1.414;
            highPass = new BiquadFilter();
            double a0 = alpha + 1.0;
            double cosPlus = cos + 1.0;
            // In both the high-pass and low-pass designs b2 equals b0. Only the sign of b1 and the
            // cosine term differ.
            double b0 = highPass.b0 = cosPlus / 2.0 / a0;
            highPass.b1 = -cosPlus / a0;
            highPass.b2 = b0;
            highPass.a1 = cos * -2.0 / a0;
            highPass.a2 = (1.0 - alpha) / a0;
        } else {
            highPass = null;
        }
        highPassFilter = highPass;

        // low-pass at 2800 Hz
        BiquadFilter lowPass;
        if (reverb) {
            double omega = 17592.91886010284 / sampleRate;
            double cos = Math.cos(omega);
            double alpha = Math.sin(omega) / 1.414;
            lowPass = new BiquadFilter();
            double a0 = alpha + 1.0;
            double cosMinus = 1.0 - cos;
            double b0 = lowPass.b0 = cosMinus / 2.0 / a0;
            lowPass.b1 = cosMinus / a0;
            lowPass.b2 = b0;
            lowPass.a1 = cos * -2.0 / a0;
            lowPass.a2 = (1.0 - alpha) / a0;
        } else {
            lowPass = null;
        }
        lowPassFilter = lowPass;

        int packets = 1;
        while (packets < sampleRate / 4) packets <<= 1;
        delayLine = new double[packets];
        delayMask = packets - 1;

        modulationRate = sampleRate * 40 / 1000.0;
        pitchRatio = Math.pow(2.0, mode / 12.0);
        lfoPosition = 0.0;

        // Echo 0 to 100 maps to a 35 to 120 ms delay. Echo 50 gives 35+42 = 77 ms, which is 3696
        // samples at 48000 Hz, and a weight of 0.375. The buffer gets one extra slot and always
        // holds at least one.
        int echoMaxMs = 35 + (85 * echo) / 100;
        int echoLen = (echoMaxMs * sampleRate) / 1000;
        echoWeight = echo / 100.0 * 0.45 + 0.15;
        echoBuffer = new double[Math.max(1, echoLen + 1)];

        reverbBaseDelay = 0.004 * sampleRate;
        reverbDepth = 0.006 * sampleRate;
        // The delay swings between 4 and 10 ms. At 48000 Hz that is 192 + 288 = 480 samples, plus
        // 4 spare slots, for 484, so the read point and its neighbour stay inside the ring.
        int preDelayLen = (int) (reverbBaseDelay + reverbDepth) + 4;
        reverbBuffer = new double[preDelayLen];
        // The phase step per sample for a 4 Hz sine.
        lfoIncrement = (2.0 * Math.PI * 4.0) / sampleRate;
    }

    public final void process(int length, ByteBuffer buffer) {
        // length counts bytes, so there are half as many samples. The duplicate has its own
        // position and byte order, so reads and writes at absolute offsets leave the caller's
        // buffer position and order unchanged.
        int sampleCount = length / 2;
        int startPos = buffer.position();
        ByteBuffer inBuf = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);

        for (int i = 0; i < sampleCount; i++) {
            int offset = i * 2 + startPos;
            double sample = inBuf.getShort(offset);

            // pitch shift: two read heads half a cycle apart, crossfaded with Hann windows
            if (mode != 0) {
                int slot = writeIndex & delayMask;
                // The current sample is written before reading, so both heads see it at offsets of
                // 2 or more samples behind.
                delayLine[slot] = sample;
                double phase = lfoPosition;
                double phase2 = phase + 0.5;
                if (phase2 >= 1.0) {
                    phase2 -= 1.0;
                }
                // Because the phases are half a cycle apart, the two Hann weights always sum to 1.
                // Each head fades to zero exactly as its offset wraps, which hides the jump.
                double weight1 = 0.5 - Math.cos(phase * 6.283185307179586) * 0.5;
                double weight2 = 0.5 - Math.cos(6.283185307179586 * phase2) * 0.5;
                double first = readDelayed(lfoPosition * modulationRate + 2.0) * weight1;
                sample = readDelayed(phase2 * modulationRate + 2.0) * weight2 + first;
                writeIndex++;
                // The phase steps by (1-pitchRatio)/modulationRate and wraps into [0,1). For mode
                // 12 at 48000 Hz the step is -1/1920, so the offset shrinks by one sample per
                // sample and the heads read two samples per output sample. A negative value such
                // as -0.0005 wraps to 0.9995.
                double next = (1.0 - pitchRatio) / modulationRate + lfoPosition;
                lfoPosition = next - Math.floor(next);
            }

            // band-limited, LFO-modulated short delay with feedback
            if (reverbEnabled) {
                // The sample is band-limited by the high-pass and then the low-pass before it
                // enters the modulated delay.
                double filtered = lowPassFilter.process(highPassFilter.process(sample));
                reverbBuffer[reverbIndex] = filtered;
                double delay = (Math.sin(lfoPhase) + 1.0) * (reverbDepth * 0.5) + reverbBaseDelay;
                lfoPhase += lfoIncrement;
                double readPos;
                // This empty loop adds the buffer length until the fractional read position is no
                // longer negative.
                for (readPos = reverbIndex - delay; readPos < 0.0; readPos += reverbBuffer.length) {
                }
                int index = (int) readPos;
                double s0 = reverbBuffer[index % reverbBuffer.length];
                double delayed = (reverbBuffer[(index + 1) % reverbBuffer.length] - s0) * (readPos - index) + s0;
                // mixed, the input plus 0.7 of the delayed signal, becomes the output. The stored
                // slot is overwritten with the average of delayed and mixed, which feeds back into
                // later reads.
                double mixed = 0.7 * delayed + filtered;
                reverbBuffer[reverbIndex] = delayed * 0.5 + mixed * 0.5;
                reverbIndex = (reverbIndex + 1) % reverbBuffer.length;
                // The tanh scaling keeps this stage within ±20000 however much the feedback builds
                // up.
                sample = 20000.0 * Math.tanh(mixed / 20000.0);
            }

            if (bassFilter != null) {
                sample = bassFilter.process(sample);
            }
            if (trebleFilter != null) {
                sample = trebleFilter.process(sample);
            }

            // echo with feedback
            if (echoAmount > 0) {
                // The buffer stores the output including the echo, so each repeat decays by
                // echoWeight per pass.
                sample += echoBuffer[echoIndex] * echoWeight;
                echoBuffer[echoIndex] = sample;
                echoIndex = (echoIndex + 1) % echoBuffer.length;
            }

            // soft clip, then clamp to 16-bit range
            double finalValue = Math.tanh(sample / 31000.0) * 31000.0;
            if (finalValue > 32767.0) {
                finalValue = 32767.0;
            } else if (finalValue < -32768.0) {
                finalValue = -32768.0;
            }
            inBuf.putShort(offset, (short) (int) finalValue);
        }
    }

    public final double readDelayed(double offset) {
        // Reads offset samples behind writeIndex with linear interpolation. The AND also wraps
        // negative indices through two's complement: -1 & 16383 is 16383.
        double read = writeIndex - offset;
        int index = (int) Math.floor(read);
        double frac = read - index;
        int mask = delayMask;
        double s0 = delayLine[index & mask];
        double s1 = delayLine[(index + 1) & mask];
        return s0 + (s1 - s0) * frac;
    }
}
