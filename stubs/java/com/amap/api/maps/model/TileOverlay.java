package com.amap.api.maps.model;

/** Stand-in for AMap's TileOverlay: an overlay (e.g. a heat map) on the map. */
public class TileOverlay {

    private static int sCount;

    private final String id;
    private final TileOverlayOptions options;
    private final Runnable remover;

    /** remover takes the overlay off its map (stand-in plumbing, given by AMap). */
    public TileOverlay(TileOverlayOptions options, Runnable remover) {
        this.id = "TileOverlay" + (++sCount);
        this.options = options;
        this.remover = remover;
    }

    public String getId() {
        return id;
    }

    public TileOverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        remover.run();
    }
}
