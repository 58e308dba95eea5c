/*
 * Declares an empty interface that adds no members or behavior.
 */
package com.raldevan.wenchou.fragment;

public interface IFragment {
}
