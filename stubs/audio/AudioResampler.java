// Stand-in for a transcoding library's channel remixer, with its strategies.
package audio;

import java.nio.ShortBuffer;

public interface AudioResampler {
    /** Fewer output channels: each output channel averages its share of the input channels. */
    AudioResampler FOR_DECREASE = new ChannelMixer(0);
    /** More output channels: input channels are repeated. */
    AudioResampler FOR_INCREASE = new ChannelMixer(1);
    /** Same channel count: copied. */
    AudioResampler FOR_EQUAL = new ChannelMixer(2);
    /** 5.1 input (FL, FR, C, LFE, SL, SR) mixed down. */
    AudioResampler FOR_SIX = new ChannelMixer(3);

    int getOutputSize(int length, int inputChannels, int outputChannels);

    void convert(ShortBuffer input, int inputChannels, ShortBuffer output, int outputChannels);
}
