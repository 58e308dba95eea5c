/*
 * Declares no methods, so implementing it adds a type and nothing else.
 */
package com.raldevan.wenchou.activity.view;

public interface EmptyMarker {
}
