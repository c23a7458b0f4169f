package uk.ixtevio.modmenu;

import uk.ixtevio.ApiGate;

class MenuScrollState {
    private int offset;
    final FloatingModMenuService service;

    MenuScrollState(FloatingModMenuService service) {
        this.service = service;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return readOffset(this);
    }

    /**
     * Yields the stored offset only while ApiGate.state() is negative; otherwise it returns 0.
     */
    public static int readOffset(Object owner) {
        return ApiGate.state() < 0 ? ((MenuScrollState) owner).offset : 0;
    }
}
