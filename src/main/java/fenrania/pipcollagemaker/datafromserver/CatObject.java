/*
 * Holds frame names given at construction; catName and the public path arrays start null.
 */
package fenrania.pipcollagemaker.datafromserver;

public class CatObject {
	String catName;
	public String freamNames[], textpath[],
			thumbpath[],imgePath[],maskpath[];

	public CatObject(String[] freamNames) {
		this.freamNames = freamNames;
	}

}
