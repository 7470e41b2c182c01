// Stand-in for a transcoding library's sample-rate resampler.
package downsampling;

import java.nio.ShortBuffer;

public interface ChannelResampler {
    void resample(ShortBuffer input, int inputRate, ShortBuffer output, int outputRate, int channels);
}
