// Stand-in for the MATLAB Runtime's Java API: where a component's CTF archive comes from and where it is extracted.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
	private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;
	private MWCtfSource fCtfSource;

	/**
	 * Takes an extract location and a CTF source, in any order; either may be left out.
	 */
	public MWComponentOptions(Object... options) {
		for (Object option : options) {
			if (option instanceof MWCtfSource) {
				fCtfSource = (MWCtfSource) option;
			}
			else {
				fExtractLocation = (MWCtfExtractLocation) option;
			}
		}
	}

	public MWComponentOptions(MWComponentOptions options) {
		fExtractLocation = options.fExtractLocation;
		fCtfSource = options.fCtfSource;
	}

	public MWCtfExtractLocation getExtractLocation() {
		return fExtractLocation;
	}

	public MWCtfSource getCtfSource() {
		return fCtfSource;
	}

	public void setCtfSource(MWCtfSource source) {
		fCtfSource = source;
	}
}
