// Stand-in for the MATLAB Runtime's Java API: an error raised by the runtime or by a MATLAB function.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
	public MWException(String message) {
		super(message);
	}
}
