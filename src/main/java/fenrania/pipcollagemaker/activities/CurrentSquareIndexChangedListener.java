/*
 * Callback interface reporting a newly selected square index as an int.
 */
package fenrania.pipcollagemaker.activities;

public interface CurrentSquareIndexChangedListener {
    void onIndexChanged(int i);
}
