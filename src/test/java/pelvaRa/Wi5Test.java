/*
 * Checks the calls that Wi5 exposes for pelvaRa against the results and errors the tests expect
 * from its M-code. The expected results show the selected column of a matrix cast to a type. It
 * covers the output-count form, the preallocated and list forms, the folder and options
 * constructors, main's printing, disposal of one or all instances, and calls made through Java
 * RMI.
 */
package pelvaRa;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Wi5Test
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    /**
     * Two columns make channels 1 and 2 valid and channel 3 out of range, and the 300 shows int8
     * saturating.
     */
    private static final double[][] sData = {{1, 2}, {3, 300}};

    @Test
    public void nargoutFormReturnsTheChannelCast() throws MWException
    {
        Object[] out = new Wi5().pelvaRa(1, sData, 2, "int8");
        // Channel 2 is the column {2; 300}; int8 clamps 300 to 127, and the column comes back as a
        // 2-by-1 double[][].
        assertArrayEquals(new double[][]{{2}, {127}}, (double[][]) out[0]);
    }

    @Test
    public void preallocatedArrayFormFillsTheOutput() throws MWException
    {
        Object[] lhs = new Object[1];
        // The one-dimensional array is a 1-by-2 row, so channel 1 is -7.6, which uint8 clamps to
        // 0.
        new Wi5().pelvaRa(lhs, new Object[]{new double[]{-7.6, 4}, 1, "uint8"});
        assertArrayEquals(new double[][]{{0}}, (double[][]) lhs[0]);
    }

    @Test
    public void channelPastTheLastColumnThrowsOctavesError() throws MWException
    {
        try {
            // Only a substring of the message is checked, because the text comes from the error
            // raised while running the M-code.
            new Wi5().pelvaRa(Arrays.asList(new Object[1]), Arrays.asList(sData, 3, "double"));
            fail();
        } catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("out of bound"));
        }
    }

    @Test
    public void componentFromAFolder() throws MWException
    {
        // Loading from the source folder must work, but an empty temporary folder has no
        // pelvaRa.m, and the failure must name that file.
        assertArrayEquals(new double[][]{{1}, {3}},
                          (double[][]) new Wi5("src/main/matlab").pelvaRa(1, sData, 1, "double")[0]);
        try {
            new Wi5(fFolder.getRoot().getPath());
            fail();
        } catch (MWException e) {
            assertTrue(e.getMessage().contains("pelvaRa.m"));
        }
    }

    @Test
    public void optionsWithoutCtfSourceUseTheDefaultSource() throws MWException
    {
        String extracted = fFolder.getRoot().getPath();
        // These options carry only an extract location, so the test also checks that the M-file
        // was copied into that folder.
        Wi5 wi5 = new Wi5(new MWComponentOptions(new MWCtfExtractLocation(extracted)));
        assertArrayEquals(new double[][]{{2}, {300}}, (double[][]) wi5.pelvaRa(1, sData, 2, "double")[0]);
        assertTrue(new File(extracted, "pelvaRa.m").isFile());
    }

    @Test
    public void mainPrintsTheResultOrTheError()
    {
        // The real streams are kept so the finally block restores them even when main or an
        // assertion fails.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true));
            System.setErr(new PrintStream(errors, true));
            Wi5.main(new String[]{"[1 2; 3 300]", "2", "int8"});
            // main takes its arguments as text and prints the displayed answer, so the match
            // tolerates any whitespace.
            assertTrue(printed.toString(), printed.toString().matches("(?s)ans =\\s+2\\s+127\\s*"));
            printed.reset();
            // Channel 5 must not throw out of main: the test expects the error on standard error
            // and nothing more on the reset output.
            Wi5.main(new String[]{"[1 2; 3 300]", "5", "int8"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals("", printed.toString());
        assertTrue(errors.toString(), errors.toString().contains("out of bound 2"));
    }

    @Test
    public void disposeFreesOneInstanceAndDisposeAllInstancesEveryOne() throws MWException
    {
        Wi5 disposed = new Wi5(), other = new Wi5();
        disposed.dispose();
        // Disposing one instance must leave the other usable, as the next call shows.
        assertThrows(MWException.class, () -> disposed.pelvaRa(1, sData, 1, "double"));
        other.pelvaRa(1, sData, 1, "double");
        Wi5.disposeAllInstances();
        assertThrows(MWException.class, () -> other.pelvaRa(1, sData, 1, "double"));
        // After disposeAllInstances, a newly built instance must still work.
        new Wi5().pelvaRa(1, sData, 1, "double");
    }

    @Test
    public void callsCrossRmi() throws Exception
    {
        Wi5 wi5 = new Wi5();
        // The proxy forwards each Wi5Remote method to the Wi5 method with the same name and
        // parameter types, so a remote method with no such match fails at call time.
        Wi5Remote proxy = (Wi5Remote) Proxy.newProxyInstance(
            Wi5Remote.class.getClassLoader(), new Class<?>[]{Wi5Remote.class},
            (self, method, args) -> Wi5.class.getMethod(method.getName(), method.getParameterTypes())
                .invoke(wi5, args));
        Wi5Remote stub = (Wi5Remote) UnicastRemoteObject.exportObject(proxy, 0);
        try {
            assertArrayEquals(new double[][]{{2}, {127}}, (double[][]) stub.pelvaRa(1, sData, 2, "int8")[0]);
            // A dispose sent through the RMI stub must reach the local wi5, which the failing call
            // below proves.
            stub.dispose();
            assertThrows(MWException.class, () -> wi5.pelvaRa(1, sData, 2, "int8"));
        } finally {
            // Forced unexport stops the export even if a call is still running.
            UnicastRemoteObject.unexportObject(proxy, true);
        }
    }
}
