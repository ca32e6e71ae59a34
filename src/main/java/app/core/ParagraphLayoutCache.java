/*
 * Holds one paragraph's text, style and line settings, and memoizes both the built Paragraph and
 * the last height-for-width result. getParagraph rebuilds the Paragraph only when none is cached,
 * the font resolver object changes, or the cached one reports stale resolved fonts.
 * createParagraphInfo wraps that Paragraph with a line limit and a computed layout size.
 * setDensity must supply a non-null density before the first getParagraph call, and a density
 * whose packed value changes clears every cached result.
 */
package app.core;

public final class ParagraphLayoutCache {
    public long constraints;
    public int cachedHeight;
    public Paragraph cachedParagraph;
    /**
     * Together with cachedHeight this memoizes the last getHeightForWidth call; -1 in both means
     * nothing is cached.
     */
    public int cachedWidth;
    public Density density;
    public DensityScale fontFamilyResolver;
    public LayoutDir layoutDirection;
    /**
     * Packed density and font scale of the current density, compared in setDensity to detect a
     * real change.
     */
    public long lastDensity;
    public LaidOutParagraph paragraph;
    public int maxLines;
    public int minLines;
    public Placeholders placeholders;
    public int overflow;
    public boolean isCacheValid;
    public long size;
    public boolean softWrap;
    public String text;
    public TextStyle style;

    public ParagraphLayoutCache(String str, TextStyle textStyle, Placeholders placeholders, int i, boolean z, int i2, int i3) {
        this.text = str;
        this.style = textStyle;
        this.placeholders = placeholders;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.lastDensity = InlineDensity.UNSPECIFIED;
        this.size = SyncUiKt.packLongFromInts(0, 0);
        this.constraints = EmptyContent.fromLTRB(0, 0, 0, 0);
        // Starting at -1 keeps the first getHeightForWidth call from hitting the cache.
        this.cachedWidth = -1;
        this.cachedHeight = -1;
    }

    public final int getHeightForWidth(int width, DensityScale fontFamilyResolver) {
        // The -1 guard stops a width of -1 from matching the empty marker; any other width equal
        // to the last one returns the stored height without laying out again.
        if (width == this.cachedWidth && this.cachedWidth != -1) {
            return this.cachedHeight;
        }
        long create = EmptyContent.create(0, width, 0, Integer.MAX_VALUE);
        LaidOutParagraph createParagraphInfo = createParagraphInfo(create, fontFamilyResolver);
        int ceilToInt = Closeables.ceilToInt(createParagraphInfo.getHeight());
        // Only the single most recent width is remembered, so alternating between two widths lays
        // out every time.
        this.cachedWidth = width;
        this.cachedHeight = ceilToInt;
        return ceilToInt;
    }

    public final LaidOutParagraph createParagraphInfo(long constraints, DensityScale fontFamilyResolver) {
        Paragraph paragraph2 = getParagraph(fontFamilyResolver);
        long computeLayoutSize = ScopeFactory.computeLayoutSize(constraints, this.softWrap, this.overflow, paragraph2.getMaxIntrinsicWidth());
        int i = 1;
        // With soft wrap off and overflow 2 the layout is forced to one line; otherwise maxLines
        // is used if it is at least 1, else 1. E.g. softWrap=true, maxLines=3 gives 3;
        // softWrap=false, overflow=2, maxLines=3 gives 1; maxLines=0 gives 1.
        boolean z = !this.softWrap && this.overflow == 2;
        int i2 = this.maxLines;
        if (!z && i2 >= 1) {
            i = i2;
        }
        // The cast holds because getParagraph only ever builds AndroidParagraph instances.
        return new LaidOutParagraph((AndroidParagraph) paragraph2, i, this.overflow == 2, computeLayoutSize);
    }

    public final void setDensity(Density density) {
        long j;
        Density density2 = this.density;
        if (density != null) {
            int i = InlineDensity.TAG;
            j = InlineDensity.pack(density.getDensity(), density.getFontScale());
        } else {
            j = InlineDensity.UNSPECIFIED;
        }
        // The first density is stored without clearing anything, since nothing has been built with
        // a density yet.
        if (density2 == null) {
            this.density = density;
            this.lastDensity = j;
        } else if (density == null || this.lastDensity != j) {
            this.density = density;
            this.lastDensity = j;
            this.paragraph = null;
            this.cachedParagraph = null;
            this.fontFamilyResolver = null;
            this.cachedWidth = -1;
            this.cachedHeight = -1;
            this.constraints = EmptyContent.fromLTRB(0, 0, 0, 0);
            this.size = SyncUiKt.packLongFromInts(0, 0);
            this.isCacheValid = false;
        }
    }

    public final Paragraph getParagraph(DensityScale fontFamilyResolver) {
        Paragraph paragraph = this.cachedParagraph;
        // The resolver is compared by identity, so an equal but different resolver object forces a
        // rebuild.
        if (paragraph != null && fontFamilyResolver == this.fontFamilyResolver && !paragraph.getHasStaleResolvedFonts()) {
            return paragraph;
        }
        this.fontFamilyResolver = fontFamilyResolver;
        TextStyle resolve = FocusBoundsUtil.resolve(this.style, fontFamilyResolver);
        Density density = this.density;
        // Throws NullPointerException if setDensity has not yet supplied a density.
        density.getClass();
        AndroidParagraph androidParagraph = new AndroidParagraph(this.text, resolve, EmptyList.INSTANCE, EmptyList.INSTANCE, this.placeholders, density);
        this.cachedParagraph = androidParagraph;
        return androidParagraph;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphLayoutCache(paragraph=");
        sb.append(this.paragraph != null ? "<paragraph>" : "null");
        sb.append(", lastDensity=");
        long j = this.lastDensity;
        int i = InlineDensity.TAG;
        // The high 32 bits of lastDensity hold the density and the low 32 bits the font scale,
        // each as raw float bits.
        sb.append("InlineDensity(density=" + Float.intBitsToFloat((int) (j >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (j & 4294967295L)) + ")");
        sb.append(')');
        return sb.toString();
    }
}
