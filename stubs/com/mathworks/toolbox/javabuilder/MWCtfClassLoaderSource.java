// Stand-in for the MATLAB Runtime's Java API: reads the CTF archive as a resource beside a class.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource {
	private final Class<?> fClass;

	public MWCtfClassLoaderSource(Class<?> cls) {
		fClass = cls;
	}

	public InputStream open(String componentName) {
		return fClass.getResourceAsStream(componentName + ".ctf");
	}
}
