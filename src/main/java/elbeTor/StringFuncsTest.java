/*
 * Checks StringFuncs.checkExp against names and wildcard patterns with expected results. The cases
 * show '*' matching any run of characters including none, '?' matching exactly one, and the
 * pattern having to cover the whole name.
 */
package elbeTor;

import java.io.IOException;

import junit.framework.TestCase;

public class StringFuncsTest extends TestCase{
	public void testCheckExp(){
		

		boolean b=StringFuncs.checkExp("alongood.txt","*.txt");
		assertEquals(b,true);
		boolean b1=StringFuncs.checkExp("alongood.txt","a*.txt");
		assertEquals(b1,true);
		boolean b2=StringFuncs.checkExp("alongood.txt","alongood.*");
		assertEquals(b2,true);
		boolean b3=StringFuncs.checkExp("89-211-02.txt","89*");
		assertEquals(b3,true);

		
		boolean b5 = StringFuncs.checkExp("alongood.txt", "*.txt");
		assertEquals(b5, true);
		b5 = StringFuncs.checkExp("alongood.txt", "a*.txt");
		assertEquals(b5, true);
		b5 = StringFuncs.checkExp("alongood.txt", "alongood.*");
		assertEquals(b5, true);

		b = StringFuncs.checkExp("89211.doc", "*.txt");
		assertEquals(b, false);

		b = StringFuncs.checkExp("89211a.txt", "89211*");
		assertEquals(b, true);

		// A literal prefix must match from the first character, so 89212a.txt fails 89211* and,
		// below, a89211b fails it too.
		b = StringFuncs.checkExp("89212a.txt", "89211*");
		assertEquals(b, false);

		b = StringFuncs.checkExp("a89211a.txt", "*89211*");
		assertEquals(b, true);

		b = StringFuncs.checkExp("89211", "*89211*");
		assertEquals(b, true);

		b = StringFuncs.checkExp("89", "*89211*");
		assertEquals(b, false);

		// Each literal 8 in *8*8* needs its own character: 898 has two and matches, 899 has one
		// and fails.
		b = StringFuncs.checkExp("898", "*8*8*");
		assertEquals(b, true);

		b = StringFuncs.checkExp("file1.jpg.txt", "*.txt");
		assertEquals(b, true);

		b = StringFuncs.checkExp("897", "8*8*");
		assertEquals(b, false);

		b = StringFuncs.checkExp("899", "*8*8*");
		assertEquals(b, false);

		b = StringFuncs.checkExp("a89211b", "89211*");
		assertEquals(b, false);

		b = StringFuncs.checkExp("a89211", "89211");
		assertEquals(b, false);

		b = StringFuncs.checkExp("a89211b", "89211*");
		assertEquals(b, false);

		// *.txt must end the name, so the inner .txt of file1.txt.jpg does not count.
		b = StringFuncs.checkExp("file1.txt.jpg", "*.txt");
		assertEquals(b, false);

		b = StringFuncs.checkExp("abgcd", "ab?cd");
		assertEquals(b, true);

		// ? takes exactly one character, and abddcd has two between ab and cd.
		b = StringFuncs.checkExp("abddcd", "ab?cd");
		assertEquals(b, false);

		b2 = StringFuncs.checkExp("alonggood.txt", "alon?good.*");
		assertEquals(b2, true);

		b3 = StringFuncs.checkExp("389-211-02.txt", "?89*");
		assertEquals(b3, true);

		b3 = StringFuncs.checkExp("89-211-02.txt", "?89*");
		assertEquals(b3, false);

		b3 = StringFuncs.checkExp("89h", "89?");
		assertEquals(b3, true);

		b3 = StringFuncs.checkExp("89hh", "89?");
		assertEquals(b3, false);

		String str = "d:\\my\\in";
		System.out.println(str);
		// The result is only printed; no assertion checks it.
		str = StringFuncs.DoubleSlashes2(str);
		System.out.println(str);
	}
	/**
	 * The name lacks the test prefix, so JUnit 3 does not run it on its own; when called, it
	 * starts cmd /c with the file name.
	 */
	public void openFileTestRun() throws IOException{
		String fileName="Execution Methods.txt";
		String [] commands   =  {"cmd", "/c", fileName};
	    Runtime.getRuntime().exec(commands);
		
	}
}
