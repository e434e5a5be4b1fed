// Part of the API server stand-in: draws captcha text as seven-segment glyphs (no fonts needed).
package apiserver;

import java.awt.Graphics2D;

class SevenSegment {
    // segments a,b,c,d,e,f,g for 0-9
    private static final String[] DIGITS = {"1111110", "0110000", "1101101", "1111001", "0110011",
            "1011011", "1011111", "1110000", "1111111", "1111011"};

    static void draw(Graphics2D g, String text, int x, int y) {
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                String s = DIGITS[c - '0'];
                int[][] seg = {{x, y, 12, 2}, {x + 12, y, 2, 12}, {x + 12, y + 12, 2, 12}, {x, y + 22, 12, 2},
                        {x, y + 12, 2, 12}, {x, y, 2, 12}, {x, y + 11, 12, 2}};
                for (int i = 0; i < 7; i++) {
                    if (s.charAt(i) == '1') g.fillRect(seg[i][0], seg[i][1], seg[i][2], seg[i][3]);
                }
            } else if (c == '+') {
                g.fillRect(x, y + 11, 12, 2);
                g.fillRect(x + 5, y + 5, 2, 14);
            } else if (c == '=') {
                g.fillRect(x, y + 8, 12, 2);
                g.fillRect(x, y + 15, 12, 2);
            } else if (c == '?') {
                g.fillRect(x, y, 12, 2);
                g.fillRect(x + 12, y, 2, 12);
                g.fillRect(x + 5, y + 11, 8, 2);
                g.fillRect(x + 5, y + 11, 2, 6);
                g.fillRect(x + 5, y + 21, 2, 3);
            }
            x += 18;
        }
    }
}
