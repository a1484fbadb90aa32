/*
 * Declares an empty package-private class with no members.
 */
package com.garmetro.mylibrary.network;

class EmptyHolder {
}
