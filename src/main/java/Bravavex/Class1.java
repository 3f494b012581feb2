/*
 * Class1 wraps one MATLAB runtime instance and exposes four compiled functions, each in three
 * calling forms that all end in fMCR.invoke with that function's fixed signature. The public
 * constructors get the runtime from BravavexMCRFactory, using default options, a directory path or
 * caller-supplied options. Each constructed instance is kept in a static set under the class lock
 * until dispose removes it, so disposeAllInstances can release any left open. main runs
 * CreateDistMatrix as the standalone entry point.
 */
package Bravavex;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Class1 extends MWComponentInstance<Class1> {
	/**
	 * Instances not yet disposed; every access shown holds the Class1 class lock.
	 */
	private static final Set<Disposable> sInstances = new HashSet<>();

	/**
	 * Each signature object is shared by all three calling forms of its function.
	 */
	private static final MWFunctionSignature sCreateDistMatrixSignature = new MWFunctionSignature(3, false, "CreateDistMatrix", 1, false);
	private static final MWFunctionSignature sGetMaxSignature = new MWFunctionSignature(1, false, "getMax", 1, false);
	private static final MWFunctionSignature sGetMinSignature = new MWFunctionSignature(1, false, "getMin", 1, false);
	private static final MWFunctionSignature sSpectralKMeansLoopSignature = new MWFunctionSignature(3, false, "SpectralKMeansLoop", 1, false);

	private Class1(MWMCR mwmcr)
		throws MWException
	{
		super(mwmcr);
		// The instance is registered only after super succeeds, so a failed runtime set-up leaves
		// no entry.
		synchronized (Class1.class) {
			sInstances.add(this);
		}
	}

	public Class1()
		throws MWException
	{
		this(BravavexMCRFactory.newInstance());
	}

	/**
	 * The same path serves as both the extraction location and the CTF directory source.
	 */
	private static MWComponentOptions getPathToComponentOptions(String path) {
		return new MWComponentOptions(
			new Object[]{new MWCtfExtractLocation(path), new MWCtfDirectorySource(path)}
		);
	}

	public Class1(String path)
		throws MWException
	{
		this(BravavexMCRFactory.newInstance(getPathToComponentOptions(path)));
	}

	public Class1(MWComponentOptions options)
		throws MWException
	{
		this(BravavexMCRFactory.newInstance(options));
	}

	@Override
	public void dispose() {
		try {
			super.dispose();
		}
		finally {
			// Runs in finally so the instance leaves the set even if super.dispose throws.
			synchronized (Class1.class) {
				sInstances.remove(this);
			}
		}
	}

	/**
	 * Provides the standalone execution entry point for the Bravavex component.
	 * Runs the main function of the component with the default component options
	 * and disposes of the MATLAB runtime when the call to main returns.
	 * @param args The command-line string arguments
	 */
	public static void main(String args[]) {
		try {
			MWMCR mcr = BravavexMCRFactory.newInstance();
			mcr.runMain(sCreateDistMatrixSignature, args);
			// Reached only if runMain returns normally; otherwise the throwable is just printed.
			mcr.dispose();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Disposes of all the class instances.
	 */
	public static void disposeAllInstances() {
		synchronized (Class1.class) {
			// Each dispose call re-enters the same lock, which is allowed because Java monitors
			// are reentrant. Its remove call changes the set, so the loop walks a copy of it.
			for(Disposable i : sInstances.toArray(new Disposable[0])) {
				i.dispose();
			}
			sInstances.clear();
		}
	}


	/**
	 * The runtime writes outputs into lhs, so the caller must size it to the number of outputs
	 * wanted.
	 */
	public void CreateDistMatrix(List lhs, List rhs)
		throws MWException
	{
		fMCR.invoke(
			lhs,
			rhs,
			sCreateDistMatrixSignature
		);
	}

	public void CreateDistMatrix(Object[] lhs, Object[] rhs)
		throws MWException
	{
		// Arrays.asList gives a fixed-size view backed by the array, so outputs written to the
		// list land in the caller's lhs array.
		fMCR.invoke(
			Arrays.asList(lhs),
			Arrays.asList(rhs),
			sCreateDistMatrixSignature
		);
	}

	public Object[] CreateDistMatrix(int nargout, Object... rhs)
		throws MWException
	{
		// The array length sets the output count, e.g. nargout 2 gives two slots; invoke fills
		// them through the asList view, which is why lhs itself is returned.
		Object lhs[] = new Object[nargout];
		fMCR.invoke(
			Arrays.asList(lhs),
			MWMCR.getRhsCompat(rhs, sCreateDistMatrixSignature),
			sCreateDistMatrixSignature
		);
		return lhs;
	}

	public void getMax(List lhs, List rhs)
		throws MWException
	{
		fMCR.invoke(
			lhs,
			rhs,
			sGetMaxSignature
		);
	}

	public void getMax(Object[] lhs, Object[] rhs)
		throws MWException
	{
		fMCR.invoke(
			Arrays.asList(lhs),
			Arrays.asList(rhs),
			sGetMaxSignature
		);
	}

	public Object[] getMax(int nargout, Object... rhs)
		throws MWException
	{
		// Same output-sizing and return pattern as the CreateDistMatrix varargs form.
		Object lhs[] = new Object[nargout];
		fMCR.invoke(
			Arrays.asList(lhs),
			MWMCR.getRhsCompat(rhs, sGetMaxSignature),
			sGetMaxSignature
		);
		return lhs;
	}

	public void getMin(List lhs, List rhs)
		throws MWException
	{
		fMCR.invoke(
			lhs,
			rhs,
			sGetMinSignature
		);
	}

	public void getMin(Object[] lhs, Object[] rhs)
		throws MWException
	{
		fMCR.invoke(
			Arrays.asList(lhs),
			Arrays.asList(rhs),
			sGetMinSignature
		);
	}

	public Object[] getMin(int nargout, Object... rhs)
		throws MWException
	{
		// Same output-sizing and return pattern as the CreateDistMatrix varargs form.
		Object lhs[] = new Object[nargout];
		fMCR.invoke(
			Arrays.asList(lhs),
			MWMCR.getRhsCompat(rhs, sGetMinSignature),
			sGetMinSignature
		);
		return lhs;
	}

	public void SpectralKMeansLoop(List lhs, List rhs)
		throws MWException
	{
		fMCR.invoke(
			lhs,
			rhs,
			sSpectralKMeansLoopSignature
		);
	}

	public void SpectralKMeansLoop(Object[] lhs, Object[] rhs)
		throws MWException
	{
		fMCR.invoke(
			Arrays.asList(lhs),
			Arrays.asList(rhs),
			sSpectralKMeansLoopSignature
		);
	}

	public Object[] SpectralKMeansLoop(int nargout, Object... rhs)
		throws MWException
	{
		// Same output-sizing and return pattern as the CreateDistMatrix varargs form.
		Object lhs[] = new Object[nargout];
		fMCR.invoke(
			Arrays.asList(lhs),
			MWMCR.getRhsCompat(rhs, sSpectralKMeansLoopSignature),
			sSpectralKMeansLoopSignature
		);
		return lhs;
	}

}
