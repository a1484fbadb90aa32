/*
 * Declares an empty package-private class with no members.
 */
package com.garmetro.jkbl.module.video.adapter;

class Placeholder {
}
