/*
 * Class with no fields or methods, so an instance carries only its type.
 */
package com.raldevan.wenchou.event;

public class EmptyBean {
}
