// Stands in for Toaster's IToastStyle: where on the screen a toast shows.
package c.i.g.m;

public interface d_2 {

    int getGravity();

    int getXOffset();

    int getYOffset();
}
