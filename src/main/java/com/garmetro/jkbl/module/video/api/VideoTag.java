/*
 * Declares an empty marker interface with no members.
 */
package com.garmetro.jkbl.module.video.api;

public interface VideoTag {
}
