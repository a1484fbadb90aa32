/*
 * Provides an empty VideoTag implementation that adds no members.
 */
package com.garmetro.jkbl.module.video.api.impl;

import com.garmetro.jkbl.module.video.api.VideoTag;

public class DefaultVideoTag  implements VideoTag {
}
