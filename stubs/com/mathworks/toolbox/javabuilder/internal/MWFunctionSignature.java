// Stand-in for the MATLAB Runtime's Java API: names a MATLAB function of a component.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
	// Octave checks the numbers of inputs and outputs itself, so only the name is kept.
	public final String name;

	public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin) {
		this.name = name;
	}
}
