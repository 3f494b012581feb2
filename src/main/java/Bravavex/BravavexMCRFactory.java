package Bravavex;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Factory for creating MATLAB runtime instances.
 */

public class BravavexMCRFactory {

	// Name of the component
	private static final String sComponentName = "Bravavex";

	// Component Identifier
	private static final String sComponentId = "Kmeanslib_ED689DAB1A1DFF1FDB49B54D7BAEBAFC";

	// Default options: extract to cache, load the CTF through this class's class loader
	private static final MWComponentOptions sDefaultComponentOptions = 
	         new MWComponentOptions(
	         	MWCtfExtractLocation.EXTRACT_TO_CACHE,
	         	new MWCtfClassLoaderSource(BravavexMCRFactory.class)
	         );

	// Constructor is private so that class cannot be instantiated
	private BravavexMCRFactory() {}


	/**
	 * Creates a new MATLAB runtime instance.
	 * If the given options have no CTF source, the default CTF source is used.
	 * @param componentOptions The component options.
	 * @return An instance of the MATLAB runtime.
	 * @throws MWException An error occurred while setting up the MATLAB runtime.
	 */
	public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
		// The caller's options are copied before the default class-loader source is set, so the
		// object passed in is never modified.
		if (null == componentOptions.getCtfSource()) {
			componentOptions = new MWComponentOptions(componentOptions);
			componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
		}
		return MWMCR.newInstance(
			componentOptions, 
			BravavexMCRFactory.class, 
			sComponentName, 
			sComponentId,
			new int[]{9,0,0}
		);
	}

	/**
	 * Creates a new MATLAB runtime instance with the default component options.
	 * @return An instance of the MATLAB runtime.
	 * @throws MWException An error occurred while setting up the MATLAB runtime.
	 */
	public static MWMCR newInstance() throws MWException {
		// The defaults already carry a CTF source, so the copy branch in newInstance(options) is
		// never taken on this path.
		return newInstance(sDefaultComponentOptions);
	}
}
