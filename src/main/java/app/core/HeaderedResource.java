/*
 * Resource entry that adds a label and an unmodifiable list of headers to the TimedSample fields
 * it passes to its superclass.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HeaderedResource
 * 带标题与子项列表的资源条目
 */
public final class HeaderedResource extends TimedSample {
    public final String label2;
    public final List headers;
    
    public HeaderedResource(String id, HeaderedResource mediaPeriodId, String label2,
            long contentPosition, int sharedMemoryIndex, long firstAvailableFrameTimeUs,
            DrmSchemes drmInitData, String type, String description, long size,
            long initialBitrate, boolean maximumPoolSizeIsSet, List headers) {
        super(id, mediaPeriodId, contentPosition, sharedMemoryIndex, firstAvailableFrameTimeUs,
                drmInitData, type, description, size, initialBitrate, maximumPoolSizeIsSet);
        this.label2 = label2;
        // Headers are stored as an unmodifiable copy of the argument.
        List headerCopy = Collections.unmodifiableList(new ArrayList(headers));
        // A null headers argument fails in the ArrayList copy, so callers pass an empty list when
        // there are no headers.
        this.headers = headerCopy;
    }
    
    /**
     * Shortcut constructor: its label2 argument becomes id, while the label2 field is set to an
     * empty string. default3 becomes size and default2 becomes initialBitrate. The rest take fixed
     * defaults with no parent, no scheme data and no headers.
     */
    public HeaderedResource(String label2, long default3, long default2, String type, String description) {
        this(label2, null, "", 0L, -1, -9223372036854775807L,
                null, type, description, default3, default2, false,
                Collections.emptyList());
    }
}
