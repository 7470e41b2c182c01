// Stand-in for a transcoding library's channel remix strategies (0 decrease, 1 increase, 2 equal, 3 from 5.1).
package audio;

import java.nio.ShortBuffer;

/**
 * Remixes whole frames: mode 2 copies, 1 repeats channels, 3 folds 5.1 down, others average every
 * outputChannels-th input channel; results clamp to short range.
 */
public final class ChannelMixer implements AudioResampler {
    private final int mode;

    public ChannelMixer(int mode) {
        this.mode = mode;
    }

    @Override
    public int getOutputSize(int length, int inputChannels, int outputChannels) {
        return length / inputChannels * outputChannels;
    }

    @Override
    public void convert(ShortBuffer input, int inputChannels, ShortBuffer output, int outputChannels) {
        if (mode == 2) {
            output.put(input);
            return;
        }
        short[] frame = new short[inputChannels];
        while (input.remaining() >= inputChannels) {
            input.get(frame);
            for (int o = 0; o < outputChannels; o++) {
                int sum = 0, n = 0;
                if (mode == 1) {
                    sum = frame[o % inputChannels];
                    n = 1;
                } else if (mode == 3) {
                    int side = o % 2;
                    sum = outputChannels == 1 ? (frame[0] + frame[1] + frame[2] + frame[4] + frame[5]) / 5
                            : frame[side] + frame[2] / 2 + frame[4 + side] / 2;
                    n = 1;
                } else {
                    for (int i = o; i < inputChannels; i += outputChannels) {
                        sum += frame[i];
                        n++;
                    }
                }
                output.put((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum / n)));
            }
        }
    }
}
