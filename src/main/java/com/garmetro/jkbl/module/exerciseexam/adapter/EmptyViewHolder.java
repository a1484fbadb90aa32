/*
 * Empty holder type with no fields or behaviour.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

class EmptyViewHolder {
}
