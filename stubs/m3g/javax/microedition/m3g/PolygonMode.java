// Stand-in for M3G (JSR 184): a type the game only clears; it has no members here.
package javax.microedition.m3g;

public class PolygonMode extends Object3D
{
}
