/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

class Placeholder {
}
