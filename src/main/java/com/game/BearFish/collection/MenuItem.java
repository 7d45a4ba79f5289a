/*
 * Holds one list row's drawing data: a visible flag, two offsets passed with its icon draw, and an
 * icon scale.
 */
package com.game.BearFish.collection;

final class MenuItem {
    public int offsetX;
    public int offsetY;
    public float scale;
    private TitleScreen screen;
    public boolean visible;

    public MenuItem(TitleScreen screen) {
        this.screen = screen;
        this.visible = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.scale = 1.0f;
    }
}
