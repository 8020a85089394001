/*
 * Empty marker interface with no methods to implement.
 */
package app.drag.recycler;

public interface DragMarker {


}
