// Stand-in for the MATLAB Runtime's Java API: an object that holds resources until disposed.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
	void dispose();
}
