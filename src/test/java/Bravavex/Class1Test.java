/*
 * JUnit tests that call the component's functions on small inputs and compare the double[][]
 * results with values worked out by hand. They cover each call form, the constructors, main,
 * errors, disposal and the remote proxy. Each test makes its own instances, and the @After method
 * disposes them all afterwards.
 */
package Bravavex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Class1Test {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void disposeAll() {
		Class1.disposeAllInstances();
	}

	/**
	 * Casts the output to double[][], so any other result type fails with ClassCastException; rows
	 * must match in count and each element within 1e-12.
	 */
	private static void assertMatrix(double[][] expected, Object actual) {
		double[][] matrix = (double[][]) actual;
		assertEquals(expected.length, matrix.length);
		for (int i = 0; i < expected.length; i++) {
			assertArrayEquals(expected[i], matrix[i], 1e-12);
		}
	}

	@Test
	public void createDistMatrixGivesDistancesAffinitiesAndLaplacian() throws MWException {
		Object[] out = new Class1().CreateDistMatrix(3, (Object) new double[][]{{0, 0}, {3, 4}, {6, 8}});
		// Euclidean distances: |(3,4)| is 5 and |(6,8)| is 10.
		assertMatrix(new double[][]{{0, 5, 10}, {5, 0, 5}, {10, 5, 0}}, out[0]);
		// sigma is 5, the distance from each point to its nearest one
		double a = Math.exp(-0.5), b = Math.exp(-2);
		assertMatrix(new double[][]{{0, a, b}, {a, 0, a}, {b, a, 0}}, out[1]);
		// Row sums of the affinity matrix: each end point touches one a and one b, and the middle
		// point touches two a's.
		double ends = a + b, middle = 2 * a;
		// Off-diagonal entries are -w/sqrt(d_i d_j); both corners have the degree ends, so
		// sqrt(ends*ends) reduces to ends.
		double c = -a / Math.sqrt(ends * middle), e = -b / ends;
		assertMatrix(new double[][]{{1, c, e}, {c, 1, c}, {e, c, 1}}, out[2]);
	}

	@Test
	public void getMaxAndGetMinInEachCallForm() throws MWException {
		Class1 c = new Class1();
		int[][] a = {{3, -7}, {9, 2}};
		assertMatrix(new double[][]{{9}}, c.getMax(1, (Object) a)[0]);
		Object[] lhs = new Object[1];
		c.getMin(lhs, new Object[]{a});
		assertMatrix(new double[][]{{-7}}, lhs[0]);
		// Arrays.asList gives a fixed-size list that still allows set, which is how outputs are
		// written into it.
		List<Object> out = Arrays.asList(new Object[1]);
		c.getMax(out, Arrays.asList(new Object[]{new double[]{0.5, -1.25}}));
		assertMatrix(new double[][]{{0.5}}, out.get(0));
	}

	@Test
	public void spectralKMeansLoopFindsTheTwoClusters() throws MWException {
		double[][] x = {{0, 0}, {0, 1}, {1, 0}, {10, 10}, {10, 11}, {11, 10}};
		Object[] out = new Class1().SpectralKMeansLoop(3, (Object) x);
		assertMatrix(new double[][]{{1}, {1}, {1}, {2}, {2}, {2}}, out[0]);
		// Centroids are the cluster means: (0+0+1)/3 is 1/3, and (10+10+11)/3 is 31/3.
		assertMatrix(new double[][]{{1 / 3.0, 1 / 3.0}, {31 / 3.0, 31 / 3.0}}, out[1]);
		// Summed squared distances to the centroid: 2/9 + 5/9 + 5/9 is 4/3 for each cluster.
		assertMatrix(new double[][]{{4 / 3.0}, {4 / 3.0}}, out[2]);
	}

	@Test
	public void mainPrintsTheDistanceMatrixOfItsArgument() {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed));
		// The finally block restores System.out even when main throws, so later tests still print
		// normally.
		try {
			Class1.main(new String[]{"[0 0; 3 4; 6 8]"});
		}
		finally {
			System.setOut(out);
		}
		// Whitespace is collapsed because Octave pads the displayed columns.
		assertEquals("ans = 0 5 10 5 0 5 10 5 0", printed.toString().trim().replaceAll("\\s+", " "));
	}

	@Test
	public void pathConstructorReadsTheArchiveInThatFolder() throws Exception {
		File path = folder.getRoot();
		Files.copy(Class1.class.getResourceAsStream("Bravavex.ctf"), new File(path, "Bravavex.ctf").toPath());
		// The archive resource was copied into the temporary folder, so the matrix can only be
		// read from there.
		assertMatrix(new double[][]{{2}}, new Class1(path.getPath()).getMin(1, (Object) new double[]{4, 2})[0]);
	}

	@Test
	public void optionsWithoutCtfSourceGetTheDefaultAndStayUnchanged() throws MWException {
		MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(folder.getRoot().getPath()));
		assertMatrix(new double[][]{{4}}, new Class1(options).getMax(1, (Object) new double[]{4, 2})[0]);
		// The caller's options object must not be given a CTF source as a side effect.
		assertNull(options.getCtfSource());
	}

	@Test
	public void tooManyInputsGiveOctavesMessage() throws MWException {
		Class1 c = new Class1();
		// The leading 1 is the output count, so two inputs are passed; the message is Octave's
		// text after "error: ".
		MWException e = assertThrows(MWException.class, () -> c.getMax(1, 1, 2));
		assertEquals("getMax: function called with too many inputs", e.getMessage());
	}

	@Test
	public void disposeAllInstancesDisposesEveryInstance() throws MWException {
		Class1 first = new Class1(), second = new Class1();
		Class1.disposeAllInstances();
		assertThrows(MWException.class, () -> first.getMax(1, 1));
		assertThrows(MWException.class, () -> second.getMax(1, 1));
	}

	@Test
	public void remoteProxyCallsAndDisposesTheInstance() throws Exception {
		Class1Remote remote = (Class1Remote) RemoteProxy.newProxyFor(new Class1(), Class1Remote.class, false);
		assertMatrix(new double[][]{{3}}, remote.getMax(1, (Object) new double[]{1, 3, 2})[0]);
		remote.dispose();
		// After dispose, the instance's MWException reaches the proxy's caller as a
		// RemoteException carrying the same message.
		assertThrows(RemoteException.class, () -> remote.getMax(1, 1));
	}
}
