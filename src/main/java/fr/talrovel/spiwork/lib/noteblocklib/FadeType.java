/*
 * Single-constant enum naming a linear fade.
 */
package fr.talrovel.spiwork.lib.noteblocklib;

public enum FadeType {
    FADE_LINEAR,
}
