#!/usr/bin/env bash
# Starts the content-server stand-in on a free loopback port, asks it a few paths, and stops it.
set -euo pipefail
cd "$(dirname "$0")/../.."
PORT=${1:-18080}
B=http://localhost:$PORT
java stubs/content-server/ContentServer.java "$PORT" >/tmp/content-server-check.log 2>&1 &
PID=$!
trap 'kill $PID' EXIT
for i in $(seq 50); do curl -sf "$B/api/review" >/dev/null && break; sleep 0.3; done
fail=0
expect() { # expect <what> <text that must appear> <curl args...>
  local what=$1 want=$2; shift 2
  if curl -s "$@" | grep -qF -- "$want"; then echo "ok   $what"; else echo "FAIL $what"; fail=1; fi
}
expect "tab bar, endpoint filled" "\"_href\": \"$B/api/tab/home/1\"" "$B/api/tabbar"
expect "coupon detail" '"confirm"' "$B/api/tab/coupon/1?id=1"
curl -s "$B/api/action/use?id=$B/api/tab/coupon/1?id=1" >/dev/null
if curl -s "$B/api/tab/coupon/1?id=1" | grep -A1 'coupon?used' | grep -qF '"1"'; then echo "ok   used coupon marked"; else echo "FAIL used coupon marked"; fail=1; fi
expect "favorite stored" '"fav-1"' -X POST -d id=fav-1 "$B/api/favorite"
expect "form rejects missing fields" '"key":"email"' -H 'Content-Type: application/json' -d '{"params":[]}' "$B/api/tab/form2/1"
expect "zip code lookup" '"Chiyoda-ku"' "$B/api/tab/form2/address?zip_code=1000005"
expect "check-in near a shop" '"Central shop"' "$B/api/tab/shop/checkin/00000001?latitude=35.681&longitude=139.767"
expect "redirect tab" "Location: $B/api/tab/coupon/1" -I "$B/api/tab/redirect/1"
exit $fail
