// Stand-in for HappyBubble's Auto: how a bubble may change side to fit on screen.
package com.xujiaji.happybubble;

public enum Auto {
    AROUND, UP_AND_DOWN, LEFT_AND_RIGHT
}
