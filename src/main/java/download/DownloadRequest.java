package download;

import org.telegram.ui.Components.DownloadHolder;

/** A request for a download; holder keeps its registry. */
public class DownloadRequest {
    public DownloadHolder holder;
}
