// Stands in for the toast library's IToastStyle: where on the screen a toast shows.
package com.hjq.toast.config;

/**
 * There is no createView here, so a style sets only where the toast shows.
 */
public interface IToastStyle {

    int getGravity();

    int getXOffset();

    int getYOffset();
}
