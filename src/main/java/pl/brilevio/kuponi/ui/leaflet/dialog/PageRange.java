/*
 * Half-open range of zero-based page indexes, with start inclusive and end exclusive, plus a page
 * value given at construction.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

public class PageRange {
    private int start;
    private int end;
    private int page;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public PageRange(int start, int end, int page) {
        this.start = start;
        this.page = page;
        this.end = end;
    }
}
